/*
 * Plays the video given by the "mUrl" extra and credits the user with the "points" extra once a
 * countdown has run while the video plays. onCreate sets up the toolbar views, then initializes
 * the player view. On success the player loads the video, and a playback listener drives an
 * Hourglass timer: the first play starts it through runTimer, later plays resume it, and pause,
 * stop and buffering pause it. When the timer finishes, the points are added to the SessionManager
 * total and a broadcast is sent.
 */
package com.pelnotra.mobibazzar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ankushgrover.hourglass.Hourglass;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelnotra.mobibazzar.utils.Constants;
import com.pelnotra.mobibazzar.utils.SessionManager;

public class YoutubeVideoPlayer extends YouTubeBaseActivity {

    private String mUrl;
    private YouTubePlayerView playerView;
    private YouTubePlayer mYouTubePlayer;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    private ProgressBar progressBar;
    private LinearLayout mainLayout;
    private Hourglass hourglass;
    private Toolbar toolbar;
    private TextView toolbarCount;
    private RelativeLayout layoutCong;
    private TextView tvValue;
    /**
     * Reward read from the int extra "points", which is 0 when absent, and widened to long so it
     * can be added to the stored user total.
     */
    private long points;
    private boolean isWatched;
    private LinearLayout adView;
    private LinearLayout adView1;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;


    /**
     * isWatched starts true and onTimerFinish clears it after crediting, so each activity instance
     * credits points at most once.
     */
    public YoutubeVideoPlayer() {
       isWatched = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        // Must follow setContentView because it looks up views in the inflated layout, and must
        // run before playback because runTimer uses the toolbarCount, layoutCong and tvValue
        // fields it assigns.
        setToolbar();
        mUrl = getIntent().getStringExtra("mUrl");
        points = getIntent().getIntExtra("points", 0);

        progressBar = findViewById(R.id.progressBar);
        mainLayout = findViewById(R.id.mainLayout);

        playerView = findViewById(R.id.playerView);
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean b) {
                mYouTubePlayer = youTubePlayer;
                // The player is stored before anything else because runTimer later reads the video
                // duration through mYouTubePlayer.
                mYouTubePlayer.loadVideo(mUrl);
                progressBar.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                youTubePlayer.setFullscreen(false);
                youTubePlayer.setShowFullscreenButton(false);


                youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    @Override
                    public void onPlaying() {
                        // Only the first play creates the timer. Later plays resume it if it is
                        // paused, and a timer that is running or finished is left alone.
                        if (hourglass != null && hourglass.isPaused()) {
                            hourglass.resumeTimer();
                        } else if (hourglass == null) {
                            runTimer(toolbarCount);
                        }
                    }

                    @Override
                    public void onPaused() {
                        // Pausing, stopping and buffering all freeze the countdown, so only time
                        // spent playing counts toward the reward.
                        if (hourglass != null) {
                            hourglass.pauseTimer();
                        }
                    }

                    @Override
                    public void onStopped() {
                        if (hourglass != null) {
                            hourglass.pauseTimer();
                        }
                    }

                    @Override
                    public void onBuffering(boolean b) {
                        if (hourglass != null) {
                            hourglass.pauseTimer();
                        }
                    }

                    @Override
                    public void onSeekTo(int i) {

                    }
                });

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        };

        // Initialization is asynchronous, and the progress bar stays up until
        // onInitializationSuccess hides it and shows mainLayout.
        playerView.initialize(Constants.YOU_TUBE_API_KEY, onInitializedListener);

    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarCount = toolbar.findViewById(R.id.count);
        ImageView iv = toolbar.findViewById(R.id.imageView3);
        Typeface myTypeface = Typeface.createFromAsset(getApplication().getAssets(), "fonts/toolbar_fonts_bold.ttf");
        toolbar.setTitle("");
        layoutCong = findViewById(R.id.layoutCong);
        tvValue = findViewById(R.id.tvValue);
        // The toolbar's back icon acts like the system back button.
        iv.setOnClickListener(v -> onBackPressed());
        tvTitle.setTypeface(myTypeface);
    }


    private void runTimer(final TextView tvCount) {
        tvCount.setVisibility(View.VISIBLE);
        // The countdown is half the video length, but becomes 120000 ms when that half exceeds
        // 150000 ms. For example, a 600000 ms video halves to 300000, which is over the limit, so
        // 120000 is used; a 280000 ms video gives 140000, which is kept.
        long timer = (mYouTubePlayer.getDurationMillis() / 2) > 150000 ? 120000 : (mYouTubePlayer.getDurationMillis() / 2);
        hourglass = new Hourglass(timer, 1000) {

            @Override
            public void onTimerTick(long timeRemaining) {
                // Shows whole seconds by integer division, so 45300 ms remaining displays "45
                // sec.".
                tvCount.setText(timeRemaining / 1000 + " sec.");
            }

            @Override
            public void onTimerFinish() {

                tvCount.setText("done!");
                if (isWatched) {

                    layoutCong.setVisibility(View.VISIBLE);
                    tvValue.setText("You have Earned:- " + points);
                    // Reads the stored total, writes back the total plus this video's points, and
                    // then announces the credit with a broadcast on the custom action.
                    long userPoints = new SessionManager(YoutubeVideoPlayer.this).getUserPoints();
                    new SessionManager(YoutubeVideoPlayer.this).savePoints(userPoints + points);

                    Intent intent = new Intent();
                    intent.setAction("com.pelnotra.android.A_CUSTOM_INTENT");
                    sendBroadcast(intent);

                    isWatched = false;
                }

            }
        };
        hourglass.startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not update views or credit points after the
        // activity is destroyed.
        if (hourglass != null) {
            hourglass.stopTimer();
        }
    }


}
