/*
 * Tests small parts on their own. It checks that the encrypted-config entry point parses its text
 * as plain JSON into the static config, and that WeightedPicker skips weights of zero or below and
 * falls back. It also checks that BatchConfig.create throws when its first count exceeds its
 * second, and that RunningBorderView's dash phase steps and wraps on draw.
 */
package com.hc.fullscreennative;

import static com.hc.fullscreennative.UnityTestSupport.gameActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bytedance.sdk.component.log.dispatch.batch.BatchConfig;
import com.hc.fullscreennative.effects.RunningBorderView;
import com.hc.fullscreennative.support.WeightedPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndPartsTest {
    /** A Random whose nextDouble is fixed, to pick a known point on the weight line. */
    private static Random fixed(double value) {
        return new Random() {
            @Override
            public double nextDouble() {
                return value;
            }
        };
    }

    @Test
    public void encryptedConfigTakesTheTextAsGiven() {
        NativeAdManager manager = new NativeAdManager();
        manager.init(gameActivity());
        manager.setEncryptedNativeAdConfig("{\"closeButtonSize\": 30, \"countdownPhase1\": [4, 2]}");
        // config is static on NativeAdManager, so this instance's call changes what every screen
        // reads.
        assertEquals(30f, NativeAdManager.config.closeButtonSize, 0f);
        assertEquals(List.of(4, 2), NativeAdManager.config.countdownPhase1);
    }

    @Test
    public void weightedPickerSkipsNonPositiveWeightsAndFallsBack() {
        LinkedHashMap<String, Integer> weights = new LinkedHashMap<>();
        weights.put("a", 1);
        weights.put("zero", 0);
        weights.put("negative", -5);
        weights.put("b", 3);
        // Only a=1 and b=3 count, so the split falls at 1/4 of the line: 0.2 picks a, while 0.3
        // and 0.99 pick b.
        assertEquals("a", WeightedPicker.pickWeighted(weights, "fallback", fixed(0.2)));
        assertEquals("b", WeightedPicker.pickWeighted(weights, "fallback", fixed(0.3)));
        assertEquals("b", WeightedPicker.pickWeighted(weights, "fallback", fixed(0.99)));

        // An empty map and a map with only a zero weight have no positive total, so both give the
        // fallback.
        assertEquals("fallback", WeightedPicker.pickWeighted(new HashMap<String, Integer>(), "fallback", fixed(0.5)));
        HashMap<String, Integer> allZero = new HashMap<>();
        allZero.put("zero", 0);
        assertEquals("fallback", WeightedPicker.pickWeighted(allZero, "fallback", fixed(0.5)));
    }

    @Test
    public void batchConfigNeedsBatchSendCountAtLeastMaxCacheCount() {
        assertThrows(IllegalStateException.class, () -> BatchConfig.create(10, 5, 0));
        assertEquals(5, BatchConfig.create(5, 5, 0).getAtMostBatchSendCount());
    }

    @Test
    public void runningBorderPhaseStepsOnEachDrawAndWraps() {
        RunningBorderView view = new RunningBorderView(gameActivity());
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.onDraw(canvas);
        // Each draw subtracts 2 from the phase.
        assertEquals(-2f, view.dashPhase, 0f);
        view.dashPhase = -998f;
        view.onDraw(canvas);
        // -998 minus 2 lands on -1000 without wrapping; the next draw's -1002 drops whole 30 px
        // periods and leaves -12, as Java's % would.
        assertEquals(-1000f, view.dashPhase, 0f);
        view.onDraw(canvas);
        // It wraps by whole dash periods (20 + 10 px), so the dashes do not jump.
        assertEquals(-12f, view.dashPhase, 0f);
    }
}
