// Stand-in for the YouTube Android Player API's YouTubePlayerView (video rendering is not rebuilt
// here): initialize reports success later on the main looper with a player that draws nothing but
// plays a loaded video in the looper's time, from its start to its length, telling its
// PlaybackEventListener. setVideoLengthMillis sets the length of the videos it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private static int videoLengthMillis = 240000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setVideoLengthMillis(int lengthMillis) {
        videoLengthMillis = lengthMillis;
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> {
            player = new Player();
            listener.onInitializationSuccess(this, player, false);
        });
    }

    /** The player that initialize handed out, as a user reaches its controls on the screen. */
    public YouTubePlayer getPlayer() {
        return player;
    }

    private final class Player implements YouTubePlayer {
        /**
         * Read when initialize's posted runnable builds the player, so setVideoLengthMillis
         * changes only players built after it, and every video this player loads gets this one
         * length instead of its own.
         */
        private final int length = videoLengthMillis;
        private PlaybackEventListener listener;
        private String videoId;
        private long position;
        private long playingSince = -1;
        private final Runnable ended = () -> {
            position = length;
            playingSince = -1;
            if (listener != null) {
                listener.onStopped();
            }
        };

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            position = 0;
            handler.post(this::play);
        }

        @Override
        public void play() {
            if (videoId == null || playingSince >= 0) {
                return;
            }
            if (position >= length) {
                position = 0;
            }
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(ended, length - position);
            if (listener != null) {
                listener.onPlaying();
            }
        }

        @Override
        public void pause() {
            if (playingSince < 0) {
                return;
            }
            position += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
            handler.removeCallbacks(ended);
            if (listener != null) {
                listener.onPaused();
            }
        }

        @Override
        public int getDurationMillis() {
            return length;
        }

        /**
         * Ignored here; the library's player switches fullscreen on or off.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        /**
         * Ignored here; the library's player shows or hides its button.
         */
        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }
    }
}
