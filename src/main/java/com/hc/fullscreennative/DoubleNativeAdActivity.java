/*
 * Shows two native ads fullscreen through a controller that the activity creates and asks to load
 * in onCreate. The window is put back into immersive mode on resume and whenever focus returns,
 * and the back button is ignored. On destroy the activity clears the controller's pending
 * countdown messages, strips both ad views and closes both ads. The public strings are intent
 * extra keys; showNativeAdDouble fills the two ad ids and the close delay.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hc.fullscreennative.support.FullScreenHelper;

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
        // Losing focus to a dialog or the notification shade can bring the system bars back, so
        // immersive mode is set again here and on focus regain.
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
        if (presenter != null) {
            try {
                if (presenter.countdown != null) {
                    // A null token removes every pending message and callback, so queued countdown
                    // steps cannot touch views after the activity is gone.
                    presenter.countdown.handler.removeCallbacksAndMessages(null);
                }
                // Each container holds its own view with the id native_ad_view, so each lookup is
                // scoped to its container.
                int[] adContainerIds = {R.id.ad_1, R.id.ad_2};
                for (int adContainerId : adContainerIds) {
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
                // Clearing closeListener first means a late click callback no longer runs closing
                // logic against this destroyed activity.
                if (presenter.firstAd != null) {
                    presenter.firstAd.closeListener = null;
                    presenter.firstAd.closeNativeAd();
                }
                if (presenter.secondAd != null) {
                    presenter.secondAd.closeListener = null;
                    presenter.secondAd.closeNativeAd();
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }
}
