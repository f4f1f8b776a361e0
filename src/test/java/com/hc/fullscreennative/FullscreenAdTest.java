/*
 * Drives the single and double ad screens end to end as Android would. Each test readies managers
 * through UnityTestSupport helpers, calls them as Unity does, and builds the activity from the
 * intent the game last started. It then checks views, countdown timing, finishing and the messages
 * logged for Unity. Taps go through the window's touch dispatch, so whichever view lies on top at
 * that point gets them. The last test checks SafeAreaLayout's padding arithmetic from hand-built
 * insets.
 */
package com.hc.fullscreennative;

import static com.hc.fullscreennative.UnityTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hc.fullscreennative.support.AdManagerRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {
    private Activity game;

    @Before
    public void setUp() {
        game = gameActivityWithDefaultConfig();
    }

    /** Launches the activity that the game last started, as Android would. */
    private <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Intent started = shadowOf(game).getNextStartedActivity();
        // Fails with both class names if the manager started a different screen.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so assertions see the screen as it stands once
        // opened.
        return Robolectric.buildActivity(type, started).setup();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Touches the window at the view's centre, as a finger would. */
    private static void tapAt(Activity screen, View view) {
        // Idling first lets pending layout run, so the view has its real size and place before its
        // centre is read.
        idle();
        int[] spot = new int[2];
        view.getLocationInWindow(spot);
        // A 40 px view at 100, 200 gives the point 120, 220.
        float x = spot[0] + view.getWidth() / 2f;
        float y = spot[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        // A down and an up at one point make a tap; the view that takes it posts its click, which
        // the idle below runs.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void configSetsCloseButtonSizeAndCountdownAndSurvivesMalformedJson() {
        NativeAdManager manager = loaded(game, "config-unit", ad("Config", 0));
        manager.setNativeAdConfig("{\"closeButtonSize\": 40, \"countdownPhase1\": [2, 1]}");
        // The "x" step makes getInt throw, so this whole config is dropped and 40 with [2, 1]
        // stays.
        manager.setNativeAdConfig("{\"closeButtonSize\": 50, \"countdownPhase1\": [1, \"x\"]}");
        manager.showNativeAd("menu", 0, false);
        Activity screen = launch(NativeAdActivity.class).get();

        View close = screen.findViewById(R.id.btn_close);
        // 40 dp is 40 px at the test display's density of 1; the countdown text gets the same
        // square size.
        assertEquals(40, close.getLayoutParams().width);
        assertEquals(40, screen.findViewById(R.id.tv_countdown).getLayoutParams().height);
        assertEquals("2s", text(screen, R.id.tv_countdown));
        seconds(1);
        assertEquals("1s", text(screen, R.id.tv_countdown));
        // With steps [2, 1] the button stays hidden until both seconds have passed.
        assertEquals(View.GONE, close.getVisibility());
        seconds(1);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void singleAdShowsCountsDownShowsEndCardAndCloses() {
        NativeAd ad = new NativeAd("Single", "Single body", "Play now", new ColorDrawable(Color.RED), "TestNetwork", 0);
        NativeAdManager manager = loaded(game, "single-unit", ad);
        manager.setNativeAdConfig("{\"countdownPhase1\": [1]}");
        manager.showNativeAd("menu", 0, false);
        assertTrue(unityMessages().contains("Ads.OnOpened: Native Ad Opened"));
        ActivityController<NativeAdActivity> controller = launch(NativeAdActivity.class);
        Activity screen = controller.get();

        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof SafeAreaLayout);
        assertEquals("Single", text(screen, R.id.ad_headline));
        assertEquals("Single body", text(screen, R.id.ad_body));
        assertEquals("Play now", text(screen, R.id.ad_call_to_action));
        assertTrue(((ImageView) screen.findViewById(R.id.ad_app_icon)).getDrawable() instanceof ColorDrawable);
        assertEquals("1s", text(screen, R.id.tv_countdown));
        seconds(1);
        View close = screen.findViewById(R.id.btn_close);
        assertTrue(close.isShown() && close.isEnabled());

        // A second show while the screen is open starts no new activity.
        manager.showNativeAd("menu", 0, false);
        assertNull(shadowOf(game).getNextStartedActivity());

        tapAt(screen, close);
        // The first tap on btn_close shows the end card rather than finishing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.native_end_card_root).getVisibility());
        assertEquals("Single", text(screen, R.id.end_card_headline));
        assertEquals("Play now", text(screen, R.id.end_card_cta));
        // The end card's Close lies over the screen's own btn_close and must take the tap there.
        tapAt(screen, close);
        assertTrue(screen.isFinishing());

        // OnClosed, the clearing of nativeAd and adOpen, and removal from the registry all follow
        // the destroy, so a later show needs a fresh load.
        controller.destroy();
        assertTrue(unityMessages().contains("Ads.OnClosed: Native Ad Closed"));
        assertNull(manager.nativeAd);
        assertFalse(manager.adOpen);
        assertFalse(AdManagerRegistry.getInstance().managers.containsKey("single-unit"));
    }

    @Test
    public void doubleAdShowsBothAndClosesBoth() {
        NativeAdManager first = loaded(game, "double-1", ad("First", 0));
        NativeAdManager second = loaded(game, "double-2", ad("Second", 0));
        // The first manager starts the double screen and names the second by its unit id, so both
        // must be loaded and registered first.
        first.showNativeAdDouble("menu", "double-2", 0, false);
        ActivityController<DoubleNativeAdActivity> controller = launch(DoubleNativeAdActivity.class);
        Activity screen = controller.get();

        assertEquals("First", text(screen.findViewById(R.id.ad_1), R.id.ad_headline));
        assertEquals("Second", text(screen.findViewById(R.id.ad_2), R.id.ad_headline));
        // Each manager reports its own open and, below, its own close, so each message appears
        // twice.
        assertEquals(2, Collections.frequency(unityMessages(), "Ads.OnOpened: Native Ad Opened"));
        assertTrue(first.adOpen && second.adOpen);

        // An empty countdown shows the close button at once.
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals(2, Collections.frequency(unityMessages(), "Ads.OnClosed: Native Ad Closed"));
        assertFalse(first.adOpen || second.adOpen);
    }

    @Test
    public void clickReportsToUnityAndClosesTheScreen() {
        NativeAdManager manager = loaded(game, "click-unit", ad("Click", 0));
        manager.showNativeAd("menu", 0, false);
        Activity screen = launch(NativeAdActivity.class).get();

        // The click reports OnClick and, through the closeListener the presenter set, finishes the
        // screen.
        screen.findViewById(R.id.ad_call_to_action).performClick();
        assertTrue(unityMessages().contains("Ads.OnClick: Native Ad Click"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adLoadedWhileOneIsShownWaitsForItsClose() {
        NativeAdManager manager = loaded(game, "next-unit", ad("Shown", 0));
        manager.showNativeAd("menu", 0, false);
        ActivityController<NativeAdActivity> controller = launch(NativeAdActivity.class);
        AdLoader.stock("next-unit", ad("Next", 0));
        // This load comes while the first ad is still shown; it must not replace the ad on screen.
        manager.loadNativeAd("next-unit");
        idle();

        // The ad on screen is still live: its click reaches Unity.
        controller.get().findViewById(R.id.ad_call_to_action).performClick();
        assertTrue(unityMessages().contains("Ads.OnClick: Native Ad Click"));
        // After the first screen's destroy, the next show picks up the ad that loaded meanwhile.
        controller.destroy();
        manager.showNativeAd("menu", 0, false);
        assertEquals("Next", text(launch(NativeAdActivity.class).get(), R.id.ad_headline));
    }

    @Test
    public void screensFinishAtOnceWhenAnAdIsMissing() {
        NativeAdManager manager = loaded(game, "present-unit", ad("Present", 0));
        // The second unit was never loaded, so the double screen finishes at once although the
        // first is ready.
        manager.showNativeAdDouble("menu", "never-loaded", 0, false);
        assertTrue(launch(DoubleNativeAdActivity.class).get().isFinishing());

        // With no manager registered under this id, the presenter's lookup gives null and the
        // screen finishes during setup.
        Intent unknown = new Intent(game, NativeAdActivity.class).putExtra(NativeAdActivity.AdIdStringExtra, "never-loaded");
        assertTrue(Robolectric.buildActivity(NativeAdActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void safeAreaPadsByTheLargerOfBarAndCutoutOnTopOfBasePadding() {
        SafeAreaLayout layout = new SafeAreaLayout(game);
        // The base top padding of 16 is kept, and the insets are added on top of it.
        layout.setPadding(0, 16, 0, 0);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 63, 0, 24))
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 80, 0, 0), null))
                .build();

        ViewCompat.dispatchApplyWindowInsets(layout, insets);
        // The second dispatch must give the same result, so the insets are added to the base
        // padding and not to the padding already grown.
        ViewCompat.dispatchApplyWindowInsets(layout, insets);
        assertEquals(10, layout.getPaddingLeft());
        // Top: the larger of bar 63 and cutout 80 is 80, plus base 16 gives 96; left 10 and bottom
        // 24 come from the bars alone.
        assertEquals(96, layout.getPaddingTop());
        assertEquals(0, layout.getPaddingRight());
        assertEquals(24, layout.getPaddingBottom());

        // In a right-to-left layout the left bar still pads the left edge.
        game.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        // Android only honours setLayoutDirection when the app declares RTL support, hence the
        // flag set before this view is built.
        SafeAreaLayout rtl = new SafeAreaLayout(game);
        rtl.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ViewCompat.dispatchApplyWindowInsets(rtl, insets);
        assertEquals(10, rtl.getPaddingLeft());
        assertEquals(0, rtl.getPaddingRight());
    }
}
