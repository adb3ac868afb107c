// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (video rendering is
// not rebuilt here): initialization never fails, so there is no reason to give.
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the library's enum.
 */
public enum YouTubeInitializationResult {
}
