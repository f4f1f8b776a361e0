/*
 * Builds and reveals an end card for a native ad inside a caller-supplied container. populate
 * replaces the container's children with the inflated end-card layout and fills the headline, icon
 * and call-to-action from the NativeAd. When a NativeAdView is given, it registers each of those
 * views with it and then attaches the ad. show acts only after populate has found the card root:
 * it makes the root visible and raises it above its siblings. The card's close view runs the
 * closeAction supplied at construction.
 */
package com.hc.fullscreennative;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class EndCardController {
    public final Runnable closeAction;
    public View endCardView;

    public EndCardController(Runnable closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Does nothing if populate has not run, or if it could not find native_end_card_root.
     */
    public void show() {
        if (this.endCardView != null) {
            this.endCardView.setVisibility(View.VISIBLE);
            this.endCardView.bringToFront();
            try {
                this.endCardView.setZ(10000.0f);
            } catch (Exception ignored) {
                // Raising the elevation is best-effort
            }
        }
    }

    /**
     * A null ad leaves the container untouched. Otherwise the old children are removed before
     * inflating, and each missing child view is skipped rather than failing.
     */
    public void populate(FrameLayout container, NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd == null) {
            return;
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        inflater.inflate(R.layout.view_native_end_card, container, true);
        this.endCardView = container.findViewById(R.id.native_end_card_root);
        if (this.endCardView == null) {
            return;
        }
        TextView headline = this.endCardView.findViewById(R.id.end_card_headline);
        ImageView icon = this.endCardView.findViewById(R.id.end_card_app_icon);
        TextView callToAction = this.endCardView.findViewById(R.id.end_card_cta);
        View closeButton = this.endCardView.findViewById(R.id.end_card_close);
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
            if (adView != null) {
                adView.setHeadlineView(headline);
            }
        }
        // The icon is filled and registered only when the ad actually provides one.
        if (icon != null && nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            if (adView != null) {
                adView.setIconView(icon);
            }
        }
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            if (adView != null) {
                adView.setCallToActionView(callToAction);
            }
        }
        // The ad is attached only after its asset views have been registered on the NativeAdView.
        if (adView != null) {
            adView.setNativeAd(nativeAd);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> {
                if (this.closeAction != null) {
                    this.closeAction.run();
                }
            });
        }
    }
}
