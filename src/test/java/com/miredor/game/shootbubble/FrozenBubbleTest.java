/*
 * Robolectric tests of the FrozenBubble launcher. After setup the loading view stays up and the
 * ads and sessions are logged. Once the private dismissLoadingView runs, the menu buttons start
 * their activities and the rate button opens the market page or shows a toast. Back finishes the
 * activity, stop ends the sessions, and submitting hands the saved score to the client.
 */
package com.miredor.game.shootbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.doodlemobile.gamecenter.api.APICode;
import com.google.ads.AdView;
import com.kuguo.kuzai.BoutiqueActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrozenBubbleTest {

    /**
     * Kept so a test can drive the lifecycle further, as pause and stop do below.
     */
    private ActivityController<FrozenBubble> controller;
    private FrozenBubble activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(FrozenBubble.class).setup();
        activity = controller.get();
    }

    /** Behind the package check, as its handler would: the menu shows. */
    private void dismissLoadingView() throws Exception {
        // Reflection reaches the private method directly.
        Method dismiss = FrozenBubble.class.getDeclaredMethod("dismissLoadingView");
        dismiss.setAccessible(true);
        dismiss.invoke(activity);
    }

    /** The intent that a menu button sends, once the menu shows. */
    static Intent sent(int button) throws Exception {
        // A fresh activity per call means each button is clicked on its own screen. The result is
        // the intent Robolectric recorded, or null if none started, and other test classes launch
        // their activities with it.
        FrozenBubbleTest test = new FrozenBubbleTest();
        test.start();
        test.dismissLoadingView();
        test.activity.findViewById(button).performClick();
        return shadowOf(test.activity).getNextStartedActivity();
    }

    private static boolean logged(String tag, String message) {
        // Matches the whole message among the entries logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startKeepsLoadingBehindThePackageCheckAndShowsTheAds() throws Exception {
        Thread.sleep(200); // AddAdsView's timer hands the banner to the main thread
        // Six seconds of main-looper time let delayed posts run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Without dismissLoadingView, the loading view stays visible and the four menu buttons
        // stay invisible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
        for (int id : new int[] { R.id.episode1, R.id.arcade, R.id.gamecenter, R.id.button_rating }) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        assertTrue(logged("DoodleMobile", "onStartSession " + activity.getString(R.string.app_id)));
        assertTrue(logged("DoodleMobileAnaylise", "onCreate"));
        FrameLayout window = (FrameLayout) activity.getWindow().getDecorView();
        // The banner is the last child added to the decor FrameLayout, pinned to the top.
        View banner = window.getChildAt(window.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(logged("KuzaiAdsManager", "showKuguoSprite 0"));
        assertTrue(logged("AdsPush", "getPushAd"));
    }

    @Test
    public void menuButtonsSendTheirScreens() throws Exception {
        Intent episode = sent(R.id.episode1);
        assertEquals(MainActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals(GameStyle.SEASON1, episode.getIntExtra("style", 0));
        assertEquals(ShootBubbleActivity.class.getName(), sent(R.id.arcade).getComponent().getClassName());
        assertEquals(BoutiqueActivity.class.getName(), sent(R.id.gamecenter).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheMarketOrSaysItDoesNotWork() throws Exception {
        dismissLoadingView();
        activity.findViewById(R.id.button_rating).performClick();
        assertEquals("market://details?id=com.miredor.game.shootbubble",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no activity resolves, so the second click takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button_rating).performClick();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAndStopEndsTheSessions() {
        // Both the press and the release of back are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Pause comes before stop, as on a device.
        controller.pause().stop();
        assertTrue(logged("DoodleMobile", "onEndSession"));
        assertTrue(logged("DoodleMobileAnaylise", "onStop"));
    }

    @Test
    public void submitScoreHandsTheSavedScoreToTheGameCenter() {
        Score.setScore(activity, 42);
        // The saved 42 reaches the client, and submitScoreInternal returns the client's answer.
        assertEquals(APICode.NETWORK_UNREACHABLE, activity.submitScoreInternal());
        assertTrue(logged("Client", "connect: score 42"));
    }
}
