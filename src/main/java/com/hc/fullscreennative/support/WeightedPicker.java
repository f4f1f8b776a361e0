/*
 * Picks a key at random, with a chance proportional to its positive weight. It returns the
 * fallback for a null or empty map, or when no weight is positive.
 */
package com.hc.fullscreennative.support;

import java.util.AbstractMap;
import java.util.Random;

public final class WeightedPicker {
    public static <K> K pickWeighted(AbstractMap<K, Integer> weightMap, K fallback, Random rng) {
        if (weightMap == null || weightMap.isEmpty()) return fallback;

        long total = 0;
        for (int w : weightMap.values()) {
            if (w > 0) total += w;
        }
        if (total <= 0) return fallback;
        // r lies in [0, total). For weights A=3, B=0, C=1 the total is 4, and r=3 passes A (cum
        // 3), skips B and returns C.
        long r = (long) (rng.nextDouble() * total);
        long cum = 0;
        for (AbstractMap.Entry<K, Integer> entry : weightMap.entrySet()) {
            int w = entry.getValue();
            if (w <= 0) continue;
            cum += w;
            if (r < cum) return entry.getKey();
        }
        return fallback;
    }
}
