/*
 * Drives the strategy and video screens under Robolectric against the Backend store. setUp logs in
 * user 10001 and reports a connected WiFi network. open follows a list row, found by its text, to
 * the screen it starts. A StrategyActivity is built with its controller kept in strategyScreen so
 * tearDown can pause, stop and destroy it, while other screens start through AccountJobsTest.start
 * and are closed by AccountJobsTest.close. header scrolls a strategy's list back to its first row,
 * and tapVideo touches the player and returns its seek bar, whose progress shows that playback has
 * begun.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.auth.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.AccountJobsTest;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.download.DownloadManager;
import com.ixtevo.ff.download.DownloadModels;
import com.ixtevo.ff.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import stubs.backend.Backend;

/**
 * Strategies and videos on the stand-in backend: a comment on a strategy, a video played to its
 * end on the player stand-in, and a video downloaded and played from the offline list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private Context context;
    /**
     * JUnit makes a new instance for each test, so this holds only the last strategy screen that
     * open started in the current test, or null.
     */
    private ActivityController<StrategyActivity> strategyScreen;

    @Before
    public void setUp() {
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front for the download test, which writes the video
        // to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FightJobsTest.login(10001);
        // On WiFi: videos play and download without the mobile data prompts.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    @After
    public void tearDown() throws Exception {
        // Only a strategy screen is built with a kept controller, so it is taken down here before
        // the shared close.
        if (strategyScreen != null) {
            strategyScreen.pause().stop().destroy();
        }
        AccountJobsTest.close();
    }

    /** Opens the row showing text in the activity's list; the screen it asks for is started. */
    private Activity open(Activity from, String text) throws Exception {
        RecyclerView list = ForumJobsTest.list(from);
        // Waits for the row to appear, then looks up its index again, because rowWithText may
        // return a different index once the list has changed.
        waitUntil(() -> ForumJobsTest.rowWithText(list, text) >= 0);
        ForumJobsTest.clickRow(list, ForumJobsTest.rowWithText(list, text));
        // Takes the intent the row tap sent. Any screen other than a strategy is started through
        // the shared starter.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (FightJobsTest.classOf(next) != StrategyActivity.class) {
            return AccountJobsTest.start(FightJobsTest.classOf(next), next);
        }
        // The controller is kept in the field, which tearDown uses to destroy the screen.
        strategyScreen = Robolectric.buildActivity(StrategyActivity.class, next).setup();
        return strategyScreen.get();
    }

    /** The strategy header (the list's first row), swiped onto the screen. */
    private View header(Activity strategy) throws Exception {
        RecyclerView list = ForumJobsTest.list(strategy);
        waitUntil(() -> {
            // The list is scrolled on every poll, because row 0 may be unbound until the list has
            // laid it out.
            ForumJobsTest.swipeTo(list, 0);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the video, which shows the player's controls, and returns their seek bar. */
    private static SeekBar tapVideo(View videoLayout) {
        // A single ACTION_DOWN at point 10,10 inside the player root, with event times of 0. No
        // ACTION_UP follows.
        videoLayout.findViewById(R.id.root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return (SeekBar) videoLayout.findViewById(R.id.video_seekbar);
    }

    private StrategyActivity openVideo(String title) throws Exception {
        // Reaches a video through the video categories, then the LoL videos row, then the titled
        // row.
        Activity categories = AccountJobsTest.start(VideoCategoryActivity.class, new Intent(context, VideoCategoryActivity.class));
        Activity videos = open(categories, "LoL videos");
        return (StrategyActivity) open(videos, title);
    }

    @Test
    public void aCommentOnAStrategyReachesTheServerAndTheList() throws Exception {
        Activity strategies = AccountJobsTest.start(FragmentActivity.class,
                FragmentActivity.newIntent(context, FragmentActivity.TYPE_STRATEGY));
        StrategyActivity strategy = (StrategyActivity) open(strategies, "Jungle paths for beginners");
        FightJobsTest.click(strategy, R.id.et_reply);
        FightJobsTest.type(strategy, R.id.et_reply, "Nice route");
        FightJobsTest.click(strategy, R.id.tv_publish);
        // The store must hold a comment whose txt is the posted text before the list is checked
        // for it.
        waitUntil(() -> !Backend.store().list("comments", c -> "Nice route".equals(c.get("txt").getAsString())).isEmpty());
        waitUntil(() -> ForumJobsTest.rowWithText(ForumJobsTest.list(strategy), "Nice route") >= 0);
        waitUntil(() -> strategy.shareModel != null); // a strategy offers Share from its more menu
    }

    @Test
    public void aVideoPlaysToItsEnd() throws Exception {
        StrategyActivity strategy = openVideo("Jungle clear in one minute");
        View videoLayout = strategy.findViewById(R.id.video_layout);
        // Tapping the cover starts playback and shows the player layout.
        FightJobsTest.click(header(strategy).findViewById(R.id.video_cover_layout));
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        SeekBar seekBar = tapVideo(videoLayout);
        // Progress above 0 shows that playback has begun before the clock moves on.
        waitUntil(() -> seekBar.getProgress() > 0);
        // Moves the main looper's clock 7 seconds ahead, and the player layout is then expected to
        // be hidden once the video has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, videoLayout.getVisibility());
    }

    @Test
    public void aDownloadedVideoPlaysFromTheOfflineList() throws Exception {
        StrategyActivity strategy = openVideo("Jungle clear in one minute");
        FightJobsTest.click(header(strategy).findViewById(R.id.video_download));
        // The download asks for confirmation first, which confirm accepts.
        AccountJobsTest.confirm(strategy);
        // The download is looked up by record type and the post object the strategy was opened
        // with.
        waitUntil(() -> DownloadManager.getInstance().isDownloaded(DownloadModels.RecordType.RAIDER_ITEM,
                strategy.getIntent().getSerializableExtra("post")));
        OfflineVideoActivity offline = AccountJobsTest.start(OfflineVideoActivity.class, new Intent(context, OfflineVideoActivity.class));
        RecyclerView list = ForumJobsTest.list(offline);
        waitUntil(() -> ForumJobsTest.rowWithText(list, "Jungle clear in one minute") >= 0);
        // Tapping the downloaded row plays it in the offline screen's own player.
        ForumJobsTest.clickRow(list, ForumJobsTest.rowWithText(list, "Jungle clear in one minute"));
        View videoLayout = offline.findViewById(R.id.video_layout);
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        SeekBar seekBar = tapVideo(videoLayout);
        waitUntil(() -> seekBar.getProgress() > 0);

        // Without a network the strategy opens as its video page, which plays the downloaded copy.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = StrategyActivity.newIntentForItem(context, (ForumBeans.RaiderItem) strategy.getIntent().getSerializableExtra("post"));
        // classOf gives the screen the intent names, and the cast fails unless that screen is
        // VideoDetailActivity.
        VideoDetailActivity page = (VideoDetailActivity) AccountJobsTest.start(FightJobsTest.classOf(intent), intent);
        FightJobsTest.click(page, R.id.video_cover_layout);
        SeekBar pageSeekBar = tapVideo(page.findViewById(R.id.video_layout));
        waitUntil(() -> pageSeekBar.getProgress() > 0);
    }
}
