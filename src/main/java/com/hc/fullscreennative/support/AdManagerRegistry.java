package com.hc.fullscreennative.support;

import com.hc.fullscreennative.NativeAdManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The loaded managers by ad unit id, so the ad activities find the ad named in their intent.
 */
public final class AdManagerRegistry {
    private static AdManagerRegistry instance;
    public final Map<String, NativeAdManager> managers = Collections.synchronizedMap(new HashMap<>());

    public static AdManagerRegistry getInstance() {
        synchronized (AdManagerRegistry.class) {
            if (instance == null) {
                instance = new AdManagerRegistry();
            }
            return instance;
        }
    }

    public void register(NativeAdManager manager) {
        this.managers.put(manager.adId, manager);
    }
}
