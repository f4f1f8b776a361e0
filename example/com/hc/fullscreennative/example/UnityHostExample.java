/*
 * Runs a scripted session as the game's C# side would. It names NativeAdManager's Unity callback
 * targets, then loads and shows a fullscreen ad and closes it through the countdown and the end
 * card. After that it loads, shows, measures and closes a banner. Before each step, step prints
 * the "Unity" log lines that arrived since the last one, pairing each game call with the callbacks
 * it caused; the main looper is idled so queued work runs before the next print.
 */
package com.hc.fullscreennative.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hc.fullscreennative.NativeAdActivity;
import com.hc.fullscreennative.NativeAdManager;
import com.hc.fullscreennative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Plays the Unity game's part: it drives NativeAdManager as the game's C# code does and prints each
 * callback that the plug-in sends to Unity. Run it with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private int printed;

    @Test
    public void run() {
        // The ad service's stand-in serves these, oldest first.
        AdLoader.stock("example-native-unit", new NativeAd("First example ad", "A made-up ad for the fullscreen screen.",
                "Install", null, "ExampleNetwork", 1_500_000));
        // The second load takes this ad, so the banner shows a different ad from the fullscreen
        // screen.
        AdLoader.stock("example-native-unit", new NativeAd("Second example ad", "A made-up ad for the banner.",
                "Play", null, "ExampleNetwork", 250_000));

        // setup() carries the activity through create, start and resume, so the manager gets a
        // live activity to start screens from.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager ads = new NativeAdManager();
        ads.init(game);
        ads.setListenerObject("NativeAds");
        ads.setAdLoadedListener("OnAdLoaded");
        ads.setAdLoadFailListener("OnAdLoadFailed");
        ads.setAdOpenedListener("OnAdOpened");
        ads.setAdClosedListener("OnAdClosed");
        ads.setAdClickListener("OnAdClicked");
        ads.setAdPaidListener("OnAdPaid");
        // Screens shown after this get a 32 dp close button and a 3, 2, 1 second countdown before
        // Close appears.
        ads.setNativeAdConfig("{\"closeButtonSize\": 32, \"countdownPhase1\": [3, 2, 1]}");

        step("loadNativeAd(\"example-native-unit\")");
        ads.loadNativeAd("example-native-unit");
        shadowOf(Looper.getMainLooper()).idle();

        step("showNativeAd(\"main_menu\", 0, false)");
        ads.showNativeAd("main_menu", 0, false);
        // Android starts the activity that the plug-in asked for.
        ActivityController<NativeAdActivity> screen =
                Robolectric.buildActivity(NativeAdActivity.class, shadowOf(game).getNextStartedActivity()).setup();

        step("wait out the 3 s countdown, tap Close, then the end card's Close");
        // Three one-second steps end after 3 s, when the countdown hides and btn_close shows, so
        // the click below reaches a visible button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.get().findViewById(R.id.btn_close).performClick();
        screen.get().findViewById(R.id.end_card_close).performClick();
        // The close callback comes with the screen's destruction, as FullscreenAdTest checks, so
        // the lifecycle is run to destroy before the next print.
        screen.pause().stop().destroy();

        step("loadNativeAd(\"example-native-unit\") again, then showNativeAdBanner(30, 1)");
        ads.loadNativeAd("example-native-unit");
        shadowOf(Looper.getMainLooper()).idle();
        ads.showNativeAdBanner(30, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        step("getBannerHeight() gives " + ads.getBannerHeight() + " px; closeNativeAdBanner()");
        ads.closeNativeAdBanner();
        shadowOf(Looper.getMainLooper()).idle();
        step("done");
    }

    /** Prints the Unity callbacks that arrived since the last step, then names the next step. */
    private void step(String next) {
        // getLogsForTag returns every entry so far, so the loop starts at printed instead of zero.
        List<ShadowLog.LogItem> callbacks = ShadowLog.getLogsForTag("Unity");
        for (; printed < callbacks.size(); printed++) {
            System.out.println("   Unity <- " + callbacks.get(printed).msg);
        }
        System.out.println("game -> " + next);
    }
}
