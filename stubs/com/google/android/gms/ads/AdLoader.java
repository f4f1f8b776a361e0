// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). No network is asked:
// each ad unit id has its own inventory, filled with stock(), and a load serves the oldest ad
// stocked for its unit on the main looper, or fails with "No fill." when there is none.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class AdLoader {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final Map<String, ArrayDeque<NativeAd>> inventory = new HashMap<>();

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /** Adds an ad to the inventory of the given ad unit. */
    public static void stock(String adUnitId, NativeAd ad) {
        synchronized (inventory) {
            inventory.computeIfAbsent(adUnitId, id -> new ArrayDeque<>()).add(ad);
        }
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAd ad;
            synchronized (inventory) {
                ArrayDeque<NativeAd> ads = inventory.get(adUnitId);
                ad = ads == null ? null : ads.poll();
            }
            if (ad == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
                }
                return;
            }
            ad.setAdListener(adListener);
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
