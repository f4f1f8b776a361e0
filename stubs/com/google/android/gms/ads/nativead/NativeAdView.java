// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the view that holds a
// native ad's asset views. Showing an ad records its impression; tapping an asset view, its click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        registerAssetView(view);
    }

    public void setBodyView(View view) {
        registerAssetView(view);
    }

    public void setIconView(View view) {
        registerAssetView(view);
    }

    public void setCallToActionView(View view) {
        registerAssetView(view);
    }

    /** This stand-in plays no media. */
    public void setMediaView(MediaView mediaView) {
    }

    /** This stand-in shows no ad choices icon. */
    public void setAdChoicesView(AdChoicesView adChoicesView) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd != null) {
            nativeAd.recordImpression();
        }
    }

    private void registerAssetView(View view) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (nativeAd != null) {
                    nativeAd.recordClick();
                }
            });
        }
    }
}
