/*
 * Robolectric tests of the video details screen, the timed YouTube player and the web video page.
 * Time is driven with idleFor, which advances the main looper's clock so countdowns run without
 * real waiting. The player view class exposes setVideoLengthMillis and getPlayer, which let the
 * tests fix the video length and pause or play the video.
 */
package com.pelnotra.mobibazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelnotra.mobibazzar.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void detailsShowTheItemAndAskBeforeSkippingOrPlaying() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rv_recent);
        // Position 1 is a video card, not an ad row, so it has a card_view to click.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();

        // Only create runs, so the title can be checked before the looper is idled.
        VideoContentDetails details = Robolectric.buildActivity(VideoContentDetails.class, open).create().get();
        assertEquals("Morning yoga", text(details, R.id.tvTitle)); // before any banner has loaded
        // The channel and intro are expected only after this idle.
        idleFor(0);
        assertEquals("Channel 2", text(details, R.id.tvChannelName));
        assertEquals("A short video about morning yoga.", text(details, R.id.tvIntroDetails));

        details.findViewById(R.id.btnPlay).performClick();
        // Play asks first. confirm accepts the dialog, after which the player intent is recorded.
        confirm();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(YoutubeVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("mbVideo0002", play.getStringExtra("mUrl"));
        assertEquals(20, play.getIntExtra("points", 0));

        details.findViewById(R.id.btnSkip).performClick();
        confirm();
        assertTrue(details.isFinishing());
    }

    @Test
    public void watchingCountsDownOnlyWhilePlayingAndRewardsOnce() {
        new SessionManager(RuntimeEnvironment.getApplication()).savePoints(40);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // A 200 s video, so the countdown is half of it: 100 s.
        YouTubePlayerView.setVideoLengthMillis(200000);
        YoutubeVideoPlayer watch = startPlayer(20).get();
        assertEquals("100 sec.", text(watch, R.id.count));

        // 100 − 60 = 40 s left.
        idleFor(60);
        assertEquals("40 sec.", text(watch, R.id.count));
        YouTubePlayer player = ((YouTubePlayerView) watch.findViewById(R.id.playerView)).getPlayer();
        player.pause();
        // While paused, 120 s pass with no change and no reward screen.
        idleFor(120);
        assertEquals("40 sec.", text(watch, R.id.count));
        assertEquals(View.GONE, watch.findViewById(R.id.layoutCong).getVisibility());

        player.play();
        // The last 40 s of play add the 20 points, so 40 + 20 = 60, and the home toolbar updates
        // through the broadcast.
        idleFor(40);
        assertEquals("done!", text(watch, R.id.count));
        assertEquals("You have Earned:- 20", text(watch, R.id.tvValue));
        assertEquals(60, new SessionManager(watch).getUserPoints());
        assertEquals("60", text(home, R.id.count));

        // Playback has now covered 60 + 40 + 100 = 200 s, the whole video.
        idleFor(100); // the video ends; watching it again earns nothing more
        player.play();
        idleFor(200);
        assertEquals(60, new SessionManager(watch).getUserPoints());
    }

    @Test
    public void countdownIsHalfTheVideoCappedAt120sWhenHalfIsOver150sAndEndsWithTheScreen() {
        // Half of 300 s is 150 s, which is not over 150, so no cap applies.
        YouTubePlayerView.setVideoLengthMillis(300000);
        ActivityController<YoutubeVideoPlayer> left = startPlayer(10);
        assertEquals("150 sec.", text(left.get(), R.id.count));
        // The screen is destroyed mid-countdown, and 200 s later the points are still 0, so the
        // countdown ended with it.
        left.pause().stop().destroy();
        idleFor(200);
        assertEquals(0, new SessionManager(left.get()).getUserPoints());

        // Half of 600 s is 300 s, which is over 150, so the countdown is capped at 120 s.
        YouTubePlayerView.setVideoLengthMillis(600000);
        assertEquals("120 sec.", text(startPlayer(10).get(), R.id.count));
    }

    @Test
    public void webVideoPageLoadsItsHtml() {
        WebViewActivity page = Robolectric.setupActivity(WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webview);
        // Checks the HTML handed to loadDataWithBaseURL, not a page fetched from the network.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<embed src="));
    }

    private static ActivityController<YoutubeVideoPlayer> startPlayer(int points) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoPlayer.class)
                .putExtra("mUrl", "mbVideo0002").putExtra("points", points);
        // setup runs create, start and resume, and idleFor(0) then runs what they posted, so the
        // countdown text is in place.
        ActivityController<YoutubeVideoPlayer> player = Robolectric.buildActivity(YoutubeVideoPlayer.class, intent).setup();
        idleFor(0);
        return player;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }

    private static void idleFor(int seconds) {
        // Runs every main-looper task due within the given seconds; idleFor(0) runs only the tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
