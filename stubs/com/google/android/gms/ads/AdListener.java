// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): ad events, no-ops by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
