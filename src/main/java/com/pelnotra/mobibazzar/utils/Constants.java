/*
 * Holds the YouTube API key as a compile-time constant.
 */
package com.pelnotra.mobibazzar.utils;

public class Constants {
    public static final String YOU_TUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
