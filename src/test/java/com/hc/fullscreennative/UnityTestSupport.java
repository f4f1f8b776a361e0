package com.hc.fullscreennative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Plays the Unity side in tests: a game Activity, managers set up as the game sets them, and its log. */
final class UnityTestSupport {
    static Activity gameActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A game Activity, with the shared config back at its defaults. */
    static Activity gameActivityWithDefaultConfig() {
        NativeAdManager.config.parseJson("{\"closeButtonSize\": 24, \"countdownPhase1\": []}");
        return gameActivity();
    }

    static NativeAd ad(String headline, long paidValueMicros) {
        return new NativeAd(headline, headline + " body", "Install " + headline, null, "TestNetwork", paidValueMicros);
    }

    /** A manager as the game creates it, with every callback named after its event. */
    static NativeAdManager manager(Activity game) {
        NativeAdManager manager = new NativeAdManager();
        manager.init(game);
        manager.setListenerObject("Ads");
        manager.setAdLoadedListener("OnLoaded");
        manager.setAdLoadFailListener("OnLoadFailed");
        manager.setAdClickListener("OnClick");
        manager.setAdClosedListener("OnClosed");
        manager.setAdOpenedListener("OnOpened");
        return manager;
    }

    static NativeAdManager loaded(Activity game, String adUnitId, NativeAd ad) {
        AdLoader.stock(adUnitId, ad);
        NativeAdManager manager = manager(game);
        manager.loadNativeAd(adUnitId);
        idle();
        return manager;
    }

    static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached Unity, as "object.method: message". */
    static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
