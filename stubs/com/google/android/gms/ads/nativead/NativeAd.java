// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a native ad made from
// its assets. Its paid event fires once, the first time a NativeAdView shows it; a tap on one of
// its registered asset views reaches the AdListener of the loader that served it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final ResponseInfo responseInfo;
    private final long paidValueMicros;
    private OnPaidEventListener onPaidEventListener;
    private AdListener adListener;
    private boolean shown;

    public NativeAd(String headline, String body, String callToAction, Drawable icon, String adSourceName,
                    long paidValueMicros) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.responseInfo = new ResponseInfo(new AdapterResponseInfo(adSourceName));
        this.paidValueMicros = paidValueMicros;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Set by the AdLoader that serves this ad. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        onPaidEventListener = null;
        adListener = null;
    }

    /** Called by NativeAdView when it shows this ad. */
    void recordImpression() {
        if (shown) {
            return;
        }
        shown = true;
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(paidValueMicros));
        }
    }

    /** Called by NativeAdView when one of its asset views is tapped. */
    void recordClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
