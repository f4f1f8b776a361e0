package com.hc.fullscreennative;

import android.app.Activity;
import android.widget.Button;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hc.fullscreennative.support.AdManagerRegistry;
import com.hc.fullscreennative.support.FullScreenHelper;

/**
 * Shows the ad named in NativeAdActivity's intent. Its close button shows the end card, and the
 * end card's close finishes the activity.
 */
public final class FullscreenAdPresenter {
    public final Activity activity;
    public NativeAdManager adManager;
    public CountdownTimer closeTimer;

    public FullscreenAdPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ad must already be loaded in the registry under the intent's id, or the activity closes
     * at once.
     */
    public void showAd() {
        this.activity.setContentView(R.layout.fullscreen_native);
        String adId = this.activity.getIntent().getStringExtra(NativeAdActivity.AdIdStringExtra);
        this.adManager = AdManagerRegistry.getInstance().managers.get(adId);
        if (this.adManager == null || this.adManager.nativeAd == null) {
            this.activity.finish();
            return;
        }
        // A click on the ad finishes the activity.
        this.adManager.closeListener = this.activity::finish;
        NativeAdView adView = this.activity.findViewById(R.id.native_ad_view);
        NativeAdBinder.bindAdView(this.adManager.nativeAd, adView);
        DoubleNativeAdController closeControls = new DoubleNativeAdController(this.activity);
        closeControls.setupCloseControls(NativeAdManager.config);
        this.closeTimer = closeControls.countdown;
        Button closeButton = this.activity.findViewById(R.id.btn_close);
        if (closeButton != null) {
            EndCardController endCard = new EndCardController(this.activity::finish);
            closeButton.setOnClickListener(view -> {
                endCard.populate(this.activity.findViewById(R.id.end_card_container),
                        this.adManager.nativeAd, adView);
                endCard.show();
            });
        }
        FullScreenHelper.applyFullScreen(this.activity.getWindow());
    }
}
