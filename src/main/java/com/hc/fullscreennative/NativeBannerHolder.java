/*
 * Chooses a layout from the position code, then on the UI thread inflates it into a new frame,
 * binds the ad's assets into its native_ad_view and lays that frame over the activity's content at
 * full size. The view fields stay null until that block runs. hide detaches the frame, also on the
 * UI thread, and does nothing if it was never attached.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad as a banner laid over the activity's content. Touches outside the banner pass
 * through to the game. Position follows Unity's order: 0 top, 1 bottom, 2 top-left, 3 top-right,
 * 4 bottom-left, 5 bottom-right; anything else is bottom.
 */
public final class NativeBannerHolder {
    public final Activity activity;
    public final int layoutResId;
    public FrameLayout container;
    public View inflatedView;
    public NativeAdView nativeAdView;

    public NativeBannerHolder(NativeAd nativeAd, Activity activity, int position, NativeAdManager manager) {
        this.activity = activity;
        this.layoutResId = layoutFor(position);
        // Unity calls from its own thread; views are built on the UI thread.
        activity.runOnUiThread(() -> {
            this.container = new FrameLayout(activity);
            // Passing the container with attachToRoot false lets the layout root's XML attributes
            // resolve, while addView below sets how it is placed.
            this.inflatedView = LayoutInflater.from(activity).inflate(this.layoutResId, this.container, false);
            this.nativeAdView = this.inflatedView.findViewById(R.id.native_ad_view);
            bindAd(nativeAd);
            this.container.addView(this.inflatedView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            activity.addContentView(this.container, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        });
    }

    private static int layoutFor(int position) {
        switch (position) {
            case 0:
                return R.layout.native_banner_top;
            case 2:
                return R.layout.native_banner_topleft;
            case 3:
                return R.layout.native_banner_topright;
            case 4:
                return R.layout.native_banner_bottomleft;
            case 5:
                return R.layout.native_banner_bottomright;
            default:
                // Position 1 and any unknown code both land here, so bad input still gives a
                // bottom banner.
                return R.layout.native_banner_bottom;
        }
    }

    public void bindAd(NativeAd nativeAd) {
        NativeAdBinder.bindAdView(nativeAd, this.nativeAdView);
    }

    public void hide() {
        this.activity.runOnUiThread(() -> {
            // The parent check makes a repeat hide, or one before the frame was added, do nothing.
            if (this.container != null && this.container.getParent() != null) {
                ((ViewGroup) this.container.getParent()).removeView(this.container);
            }
        });
    }
}
