/*
 * Robolectric tests drive NativeAdManager the way the Unity game does, through the
 * UnityTestSupport helpers. Each test stocks ads per ad unit in AdLoader, gets a loaded manager
 * from loaded(), and then shows a collapsible overlay or a banner. It advances the main looper and
 * checks the views and the messages logged under the tag "Unity". Banner reloads run on a real
 * timer thread, so those tests poll with waitFor instead of only advancing looper time.
 */
package com.hc.fullscreennative;

import static com.hc.fullscreennative.UnityTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OverlayAndBannerTest {
    private Activity game;

    @Before
    public void setUp() {
        // NativeAdManager.config is static, so it is reset before every test; the close button
        // width of 24 checked below comes from this reset.
        game = gameActivityWithDefaultConfig();
    }

    /** Banner reloads run on a real timer thread; waits for them with the main looper running. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 5 s of wall time, and idles the main looper on each pass,
        // because AdLoader posts its load results to the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static String bannerHeadline(NativeAdManager manager) {
        return ((TextView) manager.bannerAd.nativeAdView.findViewById(R.id.ad_headline)).getText().toString();
    }

    /**
     * Counts exact whole-message matches in the Unity log, so an event sent twice gives 2; tests
     * use this to prove an event fired once.
     */
    private static int count(String message) {
        return Collections.frequency(unityMessages(), message);
    }

    @Test
    public void collapsibleOverlayCountsDownRevealsCloseAndCloses() {
        NativeAdManager manager = loaded(game, "collapsible-unit", ad("Collapsible", 0));
        // With 3 and 1 the test expects a countdown from "3s" and a hidden close button, which
        // appears after two 1 s steps (3s, 2s, then gone).
        manager.showNativeAdCollapsible("level", 3, 1, false);

        assertSame(game.findViewById(android.R.id.content), manager.collapsibleContainer.getParent());
        assertEquals(View.VISIBLE, manager.collapsibleContainer.getVisibility());
        assertEquals("Collapsible", ((TextView) manager.collapsibleView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(1, count("Ads.OnOpened: Native Ad Opened"));
        TextView countdown = manager.collapsibleView.findViewById(R.id.tv_countdown);
        assertEquals("3s", countdown.getText().toString());
        assertEquals(View.GONE, manager.closeButton.getVisibility());
        seconds(1);
        assertEquals("2s", countdown.getText().toString());
        assertFalse(manager.closeButton.isEnabled());

        seconds(1);
        assertEquals(View.GONE, countdown.getVisibility());
        assertTrue(manager.closeButton.isShown() && manager.closeButton.isEnabled() && manager.closeButton.isClickable());
        assertEquals(24, manager.closeButton.getLayoutParams().width);

        // Showing again while the overlay is open must not send a second OnOpened.
        manager.showNativeAdCollapsible("level", 3, 1, false);
        assertEquals(1, count("Ads.OnOpened: Native Ad Opened"));

        manager.closeButton.performClick();
        assertEquals(1, count("Ads.OnClosed: Native Ad Closed"));
        assertEquals(View.GONE, manager.collapsibleContainer.getVisibility());
    }

    @Test
    public void collapsibleCloseShowsAtOnceWhenCloseShowBeforeIsNotBelowTheDelay() {
        NativeAdManager manager = loaded(game, "collapsible-early-unit", ad("Early", 0));
        // With 2 and 2 the second number is not below the first, so the close button is expected
        // at once with no countdown.
        manager.showNativeAdCollapsible("level", 2, 2, false);

        assertTrue(manager.closeButton.isShown() && manager.closeButton.isEnabled());
        assertEquals(View.GONE, manager.collapsibleView.findViewById(R.id.tv_countdown).getVisibility());
    }

    @Test
    public void bannerShowsReloadsAndCloses() throws InterruptedException {
        boolean[] gameTouched = {false};
        View gameView = new View(game);
        gameView.setOnTouchListener((view, event) -> gameTouched[0] = true);
        game.setContentView(gameView);
        NativeAdManager manager = loaded(game, "banner-unit", ad("First banner", 0));
        AdLoader.stock("banner-unit", ad("Second banner", 0));

        manager.showNativeAdBanner(1, 1);
        // The height stays 0 until the looper runs, because the banner is added by posted work;
        // 100 ms of looper time is enough for it to have a height.
        assertEquals(0, manager.getBannerHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("First banner", bannerHeadline(manager));
        assertTrue(manager.getBannerHeight() > 0);
        View decor = game.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A touch at the centre of the decor view must still reach the game's own view while the
        // banner is showing.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        assertTrue(gameTouched[0]);

        // The first load and one timed reload give two OnLoaded messages; the reload serves the
        // "Second banner" stocked above.
        waitFor(() -> count("Ads.OnLoaded: Native Ad Loaded") == 2);
        assertEquals("Second banner", bannerHeadline(manager));

        View banner = manager.bannerAd.container;
        manager.closeNativeAdBanner();
        assertNull(banner.getParent());
        assertEquals(0, manager.getBannerHeight());
        // After the banner closes, an ad is stocked and 1.5 s pass; the count staying at 2 shows
        // that closing stopped the reloads.
        AdLoader.stock("banner-unit", ad("Third banner", 0));
        Thread.sleep(1500);
        idle();
        assertEquals(2, count("Ads.OnLoaded: Native Ad Loaded"));
    }

    @Test
    public void bannerReloadThatFailsIsReportedAndRetried() throws InterruptedException {
        NativeAdManager manager = loaded(game, "retry-unit", ad("Retry 1", 0));
        manager.showNativeAdBanner(1, 0);

        // The unit's only ad was used by the first load, so the first reload finds an empty
        // inventory and fails with "No fill.". Stocking an ad afterwards lets the retry succeed.
        waitFor(() -> count("Ads.OnLoadFailed: Native Ad Failed: No fill.") == 1);
        AdLoader.stock("retry-unit", ad("Retry 2", 0));
        waitFor(() -> count("Ads.OnLoaded: Native Ad Loaded") == 2);
        assertEquals("Retry 2", bannerHeadline(manager));
        manager.closeNativeAdBanner();
    }

    @Test
    public void bannerPositionPicksTheLayoutInUnityOrder() {
        NativeAdManager manager = loaded(game, "position-unit", ad("Position", 0));
        int[] layouts = {R.layout.native_banner_top, R.layout.native_banner_bottom, R.layout.native_banner_topleft,
                R.layout.native_banner_topright, R.layout.native_banner_bottomleft, R.layout.native_banner_bottomright,
                R.layout.native_banner_bottom};
        // Position 9 lies outside 0 to 5 and is expected to fall back to the bottom layout, the
        // same as position 1.
        int[] positions = {0, 1, 2, 3, 4, 5, 9};
        for (int i = 0; i < positions.length; i++) {
            manager.showNativeAdBanner(60, positions[i]);
            assertEquals(layouts[i], manager.bannerAd.layoutResId);
            manager.closeNativeAdBanner();
        }
    }

    @Test
    public void paidImpressionReachesUnityAsImpressionJson() {
        NativeAdManager manager = loaded(game, "paid-unit", ad("Paid", 1_500_000));
        manager.setAdPaidListener("OnPaid");
        manager.showNativeAdCollapsible("level_end", 5, 0, false);

        // 1,500,000 micros gives a Revenue of 1.5. The country comes from the default locale, and
        // NetworkName is the ad source name that ad() gives every ad.
        String expected = "Ads.OnPaid: {\"Revenue\":1.5,\"Placement\":\"level_end\",\"AdUnitIdentifier\":\"paid-unit\","
                + "\"CountryCode\":\"" + Locale.getDefault().getCountry() + "\",\"NetworkName\":\"TestNetwork\","
                + "\"AdFormat\":\"native\"}";
        assertEquals(1, count(expected));
    }
}
