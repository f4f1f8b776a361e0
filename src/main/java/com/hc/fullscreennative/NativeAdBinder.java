package com.hc.fullscreennative;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder {
    /**
     * Fills the asset views that the layout has and registers them, then attaches the ad.
     */
    public static void bindAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headline);
        }
        TextView body = adView.findViewById(R.id.ad_body);
        if (body != null) {
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        }
        // The ad may have no icon; the icon view is then hidden and unregistered.
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        if (icon != null) {
            if (nativeAd.getIcon() != null) {
                icon.setImageDrawable(nativeAd.getIcon().getDrawable());
                icon.setVisibility(View.VISIBLE);
                adView.setIconView(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToAction);
        }
        adView.setNativeAd(nativeAd);
    }
}
