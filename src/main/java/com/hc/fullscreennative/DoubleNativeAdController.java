/*
 * Shows two already-loaded native ads together on one full-screen activity screen. It finds their
 * managers in a shared registry by the two ad ids carried in the launching intent. loadAds must
 * run first: it sets the layout, closes the screen unless both managers and both native ads exist,
 * routes each manager's close callback to finishing the activity, and binds each ad into its own
 * native_ad_view. It then hands off to setupCloseControls, which puts a countdown in the close
 * slot and reveals the close button when the timer's listener fires.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hc.fullscreennative.support.AdConfig;
import com.hc.fullscreennative.support.AdManagerRegistry;
import com.hc.fullscreennative.support.FullScreenHelper;
import com.hc.fullscreennative.support.ViewLayoutHelper;

public final class DoubleNativeAdController {
    public final Activity activity;
    public CountdownTimer countdown;
    public NativeAdManager firstAd;
    public NativeAdManager secondAd;

    public DoubleNativeAdController(Activity activity) {
        this.activity = activity;
    }

    public void loadAds() {
        this.activity.setContentView(R.layout.fullscreen_native_double);
        String adId1 = this.activity.getIntent().getStringExtra(DoubleNativeAdActivity.AdId1StringExtra);
        String adId2 = this.activity.getIntent().getStringExtra(DoubleNativeAdActivity.AdId2StringExtra);
        this.firstAd = AdManagerRegistry.getInstance().managers.get(adId1);
        this.secondAd = AdManagerRegistry.getInstance().managers.get(adId2);
        // Any missing manager or unloaded native ad finishes the activity before anything is
        // bound, so the steps below can use both ads without further null checks.
        if (this.firstAd == null || this.secondAd == null || this.firstAd.nativeAd == null || this.secondAd.nativeAd == null) {
            this.activity.finish();
            return;
        }
        this.firstAd.closeListener = this.activity::finish;
        this.secondAd.closeListener = this.activity::finish;
        // The second manager takes the first manager's placement value, and only the second
        // manager gets the opened message and the adOpen flag here.
        this.secondAd.placement = this.firstAd.placement;
        NativeAdManager.sendUnityMessage(this.secondAd.listenerObject, this.secondAd.openedListener, "Native Ad Opened");
        this.secondAd.adOpen = true;
        NativeAdBinder.bindAdView(this.firstAd.nativeAd, this.activity.findViewById(R.id.ad_1).findViewById(R.id.native_ad_view));
        NativeAdBinder.bindAdView(this.secondAd.nativeAd, this.activity.findViewById(R.id.ad_2).findViewById(R.id.native_ad_view));
        setupCloseControls(NativeAdManager.config);
        FullScreenHelper.applyFullScreen(this.activity.getWindow());
    }

    /**
     * The close button and the countdown text are each optional in the layout and handled
     * independently. Both are sized from config.closeButtonSize. The timer's finish callback
     * captures closeButton, so it reveals and enables the button only if the button exists.
     */
    public void setupCloseControls(AdConfig config) {
        Button closeButton = this.activity.findViewById(R.id.btn_close);
        TextView countdownText = this.activity.findViewById(R.id.tv_countdown);
        if (closeButton != null) {
            // The close button stays hidden until the countdown finishes.
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(view -> this.activity.finish());
            ViewLayoutHelper.setSizeDp(closeButton, config.closeButtonSize);
        }
        if (countdownText != null) {
            // The countdown occupies the close slot while it runs.
            countdownText.setVisibility(View.VISIBLE);
            ViewLayoutHelper.setSizeDp(countdownText, config.closeButtonSize);
            CountdownTimer timer = new CountdownTimer(config.countdownPhase1, countdownText, () -> {
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setEnabled(true);
                }
            });
            this.countdown = timer;
            // A null or empty step list means start() is skipped.
            if (timer.steps != null && !timer.steps.isEmpty()) {
                timer.start();
                return;
            }
            // Nothing to count down: reveal the close button right away
            if (timer.listener != null) {
                timer.listener.onFinished();
            }
        }
    }
}
