package com.hc.fullscreennative;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hc.fullscreennative.support.FullScreenHelper;

/**
 * Fullscreen host for two native ads, started by showNativeAdDouble. The extra keys below must
 * match the keys the manager puts on the Intent; CloseDelayIntExtra is read as an int.
 */
public class DoubleNativeAdActivity extends Activity {
    public static String AdId1StringExtra = "adId1";
    public static String AdId2StringExtra = "adId2";
    public static String CloseDelayIntExtra = "closeDelay";
    public static String RandomizeCloseButtonPosition = "rdCloseBtnPos";

    private DoubleNativeAdController presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Presenter
        presenter = new DoubleNativeAdController(this);
        presenter.loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        FullScreenHelper.setImmersive(getWindow());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FullScreenHelper.setImmersive(getWindow());
        }
    }

    @Override
    public void onBackPressed() {
        // Disable Back button
    }

    @Override
    public void onDestroy() {
        // Release the presenter's pending callbacks, ad views and ad managers
        DoubleNativeAdController presenter = this.presenter;
        if (presenter != null) {
            try {
                // Queued close callbacks are dropped first, so none of them runs while the views
                // and ads below are being released.
                CountdownTimer closeDelayHandler = presenter.countdown;
                if (closeDelayHandler != null) {
                    closeDelayHandler.handler.removeCallbacksAndMessages(null);
                }
                int[] adContainerIds = {R.id.ad_1, R.id.ad_2};
                // Both containers are checked; a container that is not found is skipped and does
                // not stop the rest of the teardown.
                for (int i = 0; i < 2; i++) {
                    int adContainerId = adContainerIds[i];
                    View adContainer = presenter.activity.findViewById(adContainerId);
                    if (adContainer != null) {
                        NativeAdView adView = adContainer.findViewById(R.id.native_ad_view);
                        if (adView != null) {
                            adView.setAdChoicesView(null);
                            adView.setMediaView(null);
                            adView.removeAllViews();
                        }
                    }
                }
                NativeAdManager firstAdManager = presenter.firstAd;
                if (firstAdManager != null) {
                    // The click hook is cleared before closing, so a late click on a destroyed ad
                    // no longer runs this presenter's close logic.
                    firstAdManager.closeListener = null;
                    firstAdManager.closeNativeAd();
                }
                NativeAdManager secondAdManager = presenter.secondAd;
                if (secondAdManager != null) {
                    secondAdManager.closeListener = null;
                    secondAdManager.closeNativeAd();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        super.onDestroy();
    }
}
