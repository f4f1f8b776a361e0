/*
 * Checks that a load with a stocked ad logs OnLoaded for Unity and registers the manager under its
 * unit id. It also checks that a unit with nothing stocked logs OnLoadFailed with the reason No
 * fill.
 */
package com.hc.fullscreennative;

import static com.hc.fullscreennative.UnityTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.hc.fullscreennative.support.AdManagerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoadTest {
    @Test
    public void loadReportsToUnityAndRegistersTheManager() {
        Activity game = gameActivity();
        AdLoader.stock("load-unit", ad("Load", 0));
        NativeAdManager manager = manager(game);

        manager.loadNativeAd("load-unit");
        idle();
        assertEquals(List.of("Ads.OnLoaded: Native Ad Loaded"), unityMessages());
        assertSame(manager, AdManagerRegistry.getInstance().managers.get("load-unit"));

        manager.loadNativeAd("empty-unit");
        idle();
        // Index 1, since the first message belongs to the earlier successful load.
        assertEquals("Ads.OnLoadFailed: Native Ad Failed: No fill.", unityMessages().get(1));
    }
}
