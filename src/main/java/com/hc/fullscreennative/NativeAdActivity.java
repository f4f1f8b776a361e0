/*
 * Shows one native ad fullscreen through a presenter created in onCreate, and ignores the back
 * button. On destroy it stops the close timer, strips the ad view and closes the ad. Any teardown
 * exception is swallowed so super.onDestroy still runs.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdActivity extends Activity {
    public static String AdIdStringExtra = "adId";
    private FullscreenAdPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize Presenter
        presenter = new FullscreenAdPresenter(this);
        presenter.showAd();
    }

    @Override
    public void onBackPressed() {
        // Disable Back button
    }

    @Override
    public void onDestroy() {
        // Release the presenter's timer, ad view and ad manager
        if (presenter != null) {
            try {
                if (presenter.closeTimer != null) {
                    // The flag stops a tick that is already running, and removing messages drops
                    // the queued ones.
                    presenter.closeTimer.cancelled = true;
                    presenter.closeTimer.handler.removeCallbacksAndMessages(null);
                }
                NativeAdView adView = presenter.activity.findViewById(R.id.native_ad_view);
                if (adView != null) {
                    adView.setAdChoicesView(null);
                    adView.setMediaView(null);
                    adView.removeAllViews();
                }
                if (presenter.adManager != null) {
                    // Clearing closeListener first keeps a late ad click from running closing
                    // logic on this destroyed activity.
                    presenter.adManager.closeListener = null;
                    presenter.adManager.closeNativeAd();
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }
}
