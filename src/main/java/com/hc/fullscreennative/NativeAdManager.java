package com.hc.fullscreennative;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.ULocale;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.hc.fullscreennative.support.AdConfig;
import com.hc.fullscreennative.support.AdManagerRegistry;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bridges AdMob native ads to Unity through UnitySendMessage. It holds one loaded NativeAd, and
 * one more loaded while that one is open; adOpen stops a second show while one is open.
 */
public class NativeAdManager {
    // Shared configuration for native ad rendering.
    public static final AdConfig config = new AdConfig();

    // Unity bridge endpoints used for lifecycle and fill callbacks.
    public String listenerObject;
    public String loadedListener;
    public String loadFailListener;
    public String clickListener;
    public String closedListener;
    public String openedListener;

    public Activity activity;
    // Preloaded ad instance shown on request.
    public NativeAd nativeAd;
    // Ad loaded while nativeAd is open; it takes nativeAd's place when that one closes.
    public NativeAd nextAd;
    // Holds the native ad banner while it is shown.
    public NativeBannerHolder bannerAd;
    public boolean adOpen = false;
    public String paidListener;
    // Gson serializes ImpressionData for the Unity paid-impression callback.
    public final Gson gson = new Gson();
    public Timer reloadTimer;
    public String placement;
    public String adId;
    // Invoked when the ad is clicked.
    public Runnable closeListener;
    // Collapsible overlay resources.
    public android.widget.FrameLayout collapsibleContainer;
    public android.view.View collapsibleView;
    public android.widget.Button closeButton;

    /**
     * Sets the parameters for the native ad configuration using a JSON string.
     * @param adConfigJson The JSON string representing the native ad configuration.
     */
    public void setNativeAdConfig(String adConfigJson) {
        config.parseJson(adConfigJson);
    }

    /**
     * Sets the parameters for the native ad configuration using an encrypted string.
     * @param encryptedConfig The encrypted string representing the native ad configuration.
     */
    public void setEncryptedNativeAdConfig(String encryptedConfig) {
        // Passes the current activity, so init should be called before this.
        config.load(encryptedConfig, activity);
    }

    /**
     * Initializes the NativeAdManager with the provided activity.
     * @param activity The activity to which the ad manager is attached.
     */
    public void init(Object activity) {
        // Anything other than an Activity throws ClassCastException here.
        this.activity = (Activity) activity;
    }

    /**
     * Sets the Unity GameObject name that receives ad callbacks.
     */
    public void setListenerObject(String listenerObject) {
        this.listenerObject = listenerObject;
    }

    /**
     * Sets the Unity method name triggered when the ad is loaded.
     */
    public void setAdLoadedListener(String loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Sets the Unity method name triggered when loading fails.
     */
    public void setAdLoadFailListener(String loadFailListener) {
        this.loadFailListener = loadFailListener;
    }

    /**
     * Sets the Unity method name triggered when the ad is clicked.
     */
    public void setAdClickListener(String clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the Unity method name triggered when the ad is closed.
     */
    public void setAdClosedListener(String closedListener) {
        this.closedListener = closedListener;
    }

    /**
     * Sets the Unity method name triggered when the ad is opened.
     */
    public void setAdOpenedListener(String openedListener) {
        this.openedListener = openedListener;
    }

    /**
     * Sends a message to the Unity side if the receiver is available.
     *
     * @param objName Unity receiver GameObject name.
     * @param methodName Unity receiver method name.
     * @param msg Payload forwarded to Unity.
     */
    public static void sendUnityMessage(String objName, String methodName, String msg) {
        try {
            // An unset receiver or method name silently drops that callback. NoClassDefFoundError
            // is caught so the code still runs where the UnityPlayer class is absent.
            if (objName != null && methodName != null) {
                UnityPlayer.UnitySendMessage(objName, methodName, msg);
            }
        } catch (NoClassDefFoundError | Exception ignored) {
            // Ignore exception
        }
    }

    /**
     * Logs the call and starts the given Activity.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // <editor-fold desc="Native Ad Preloader">

    /**
     * Loads a Native Ad for later fullscreen presentation.
     *
     * @param adId AdMob Native Ad Unit ID to load.
     */
    public void loadNativeAd(String adId) {
        // Without init nothing loads, and no failure callback is sent.
        if (this.activity == null) return;

        this.adId = adId;
        // Register this manager with the shared registry.
        AdManagerRegistry.getInstance().register(this);

        // The AdLoader is built and started on the UI thread.
        this.activity.runOnUiThread(() -> {
            var adLoader = new AdLoader.Builder(this.activity, adId)
                    .forNativeAd(nativeAd -> onNativeAdLoaded(adId, nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            sendUnityMessage(listenerObject, clickListener, "Native Ad Click");

                            // A click also runs closeListener, so a presenter that set it closes
                            // the ad on click.
                            if (closeListener != null) {
                                closeListener.run();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A load failure here is only reported; unlike the banner path, it is
                            // not retried.
                            sendUnityMessage(listenerObject, loadFailListener, "Native Ad Failed: " + loadAdError.getMessage());
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        });
    }

    /**
     * Called upon successful loading of a native ad. Updates the native ad
     * response and sends a success message back to Unity.
     *
     * @param nativeAdAdId      The ad ID used for analytics or Unity callbacks.
     * @param loadedNativeAd    The successfully loaded native ad response.
     */
    private void onNativeAdLoaded(String nativeAdAdId, NativeAd loadedNativeAd) {
        // Release the previously cached ad to avoid holding stale native ads. An open ad stays on
        // screen, and the new one waits in nextAd until closeNativeAd.
        if (this.adOpen) {
            if (this.nextAd != null) this.nextAd.destroy();
            this.nextAd = loadedNativeAd;
        } else {
            // The previous ad is destroyed before it is replaced, so at most one ad waits to be
            // shown.
            if (this.nativeAd != null) this.nativeAd.destroy();
            // Cache the loaded ad to be reused when show is invoked.
            this.nativeAd = loadedNativeAd;
        }

        loadedNativeAd.setOnPaidEventListener(adValue -> {
            // The paid listener keeps the ad unit ID given at load time.
            reportPaidEvent(nativeAdAdId, adValue);
        });

        sendUnityMessage(listenerObject, loadedListener, "Native Ad Loaded");
    }

    /**
     * Shows the preloaded native ad in a fullscreen Activity.
     *
     * @param placement           The placement to show the native ad.
     * @param delayOnScreen       Currently unused.
     * @param randomizeButtonPos  Currently unused.
     */
    public void showNativeAd(String placement, int delayOnScreen, boolean randomizeButtonPos) {
        // Start the Activity used to host the already preloaded ad on top of Unity.
        if (this.activity == null || this.nativeAd == null || this.adOpen) return;

        this.placement = placement;

        sendUnityMessage(listenerObject, openedListener,  "Native Ad Opened");
        // adOpen is set before the activity starts, so a repeated call in between returns early.
        this.adOpen = true;

        Intent intent = new Intent(activity, NativeAdActivity.class);
        // Only the ad unit ID travels in the Intent; the NativeAd object stays in this manager.
        intent.putExtra(NativeAdActivity.AdIdStringExtra, adId);
        startActivityLogged(activity, intent);
    }

    /**
     * Shows the preloaded native ad together with a second ad unit in a fullscreen Activity.
     *
     * @param placement       The placement to show the native ad.
     * @param secondAdId      Ad unit ID of the second native ad.
     * @param delayOnScreen   Close delay passed to the Activity.
     * @param randomizeButtonPos Currently unused.
     */
    public void showNativeAdDouble(String placement, String secondAdId, int delayOnScreen, boolean randomizeButtonPos) {
        // Start the Activity used to host the already preloaded ad on top of Unity.
        if (this.activity == null || this.nativeAd == null || this.adOpen) return;

        this.placement = placement;

        sendUnityMessage(listenerObject, openedListener,  "Native Ad Opened");
        this.adOpen = true;

        Intent intent = new Intent(activity, DoubleNativeAdActivity.class);
        intent.putExtra(DoubleNativeAdActivity.CloseDelayIntExtra, delayOnScreen);
        intent.putExtra(DoubleNativeAdActivity.AdId1StringExtra, adId);
        intent.putExtra(DoubleNativeAdActivity.AdId2StringExtra, secondAdId);
        startActivityLogged(activity, intent);
    }

    /**
     * Destroys the shown native ad and reports the close to Unity.
     */
    public final void closeNativeAd() {
        // Fire the close callback and release the shown native ad.
        if (this.nativeAd == null) return;

        this.nativeAd.destroy();
        // An ad loaded while this one was open takes its place.
        this.nativeAd = this.nextAd;
        this.nextAd = null;
        // The registry entry is removed by this manager's adId, unless an ad is left to show.
        if (this.nativeAd == null) AdManagerRegistry.getInstance().managers.remove(this.adId);
        sendUnityMessage(listenerObject, closedListener, "Native Ad Closed");
        this.adOpen = false;
    }
    // </editor-fold>

    // <editor-fold desc="Collapsible Native Ad">

    /**
     * Displays a collapsible native ad as an overlay on top of the current UI.
     *
     * @param placement       The specific content placement identifier.
     * @param closeShowAfter  The number of seconds to wait before the close button appears.
     * @param closeShowBefore Value passed on to the countdown timer.
     * @param randomizeButtonPos Currently unused.
     */
    public void showNativeAdCollapsible(String placement, int closeShowAfter, int closeShowBefore, boolean randomizeButtonPos) {
        // placement is set on the caller's thread before the work moves to the UI thread.
        if (this.activity == null || this.nativeAd == null || this.adOpen) return;

        this.placement = placement;

        this.activity.runOnUiThread(() -> showCollapsibleAd(closeShowAfter, closeShowBefore, randomizeButtonPos));
    }

    /**
     * Handles the displaying logic for the collapsible ad banner.
     *
     * @param closeShowAfter  The number of seconds to wait before the close button appears.
     * @param closeShowBefore Value passed on to the countdown timer.
     * @param randomizeButtonPos Currently unused.
     */
    private void showCollapsibleAd(int closeShowAfter, int closeShowBefore, boolean randomizeButtonPos) {
        // Fail safety: require a loaded ad before attempting to display UI.
        if (this.nativeAd == null) return;

        // Create the full-screen overlay container once, then reuse it for
        // later collapsible displays.
        if (this.collapsibleContainer == null) {
            // The cast assumes the activity's content view is a FrameLayout. The overlay is not
            // clickable or focusable, so touches outside the ad view are not consumed by the
            // container.
            var contentView = (android.widget.FrameLayout) this.activity.findViewById(android.R.id.content);
            this.collapsibleContainer = new android.widget.FrameLayout(this.activity);
            this.collapsibleContainer.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
            this.collapsibleContainer.setClickable(false);
            this.collapsibleContainer.setFocusable(false);
            this.collapsibleContainer.setFocusableInTouchMode(false);
            this.collapsibleContainer.setVisibility(android.view.View.GONE);
            contentView.addView(this.collapsibleContainer);
        }

        // If the overlay is already showing, this returns, so a second overlay is never stacked.
        if (this.collapsibleContainer.getVisibility() == android.view.View.VISIBLE) return;

        this.collapsibleContainer.removeAllViews();

        this.collapsibleView = LayoutInflater.from(this.activity)
               .inflate(R.layout.native_collapsible, this.collapsibleContainer, false);

        NativeAdView adView = this.collapsibleView.findViewById(R.id.native_ad_view);
        NativeAdBinder.bindAdView(this.nativeAd, adView);

        // Let the background area act as the call-to-action as well.
        android.view.View mediaView = adView.findViewById(R.id.background2);
        if (mediaView != null) {
            // background2 is optional; when it is absent, the call-to-action view set by
            // bindAdView stays.
            adView.setCallToActionView(mediaView);
        }

        this.closeButton = this.collapsibleView.findViewById(R.id.btn_close);
        android.widget.TextView countdownTextView = this.collapsibleView.findViewById(R.id.tv_countdown);

        if (this.closeButton != null) {
            // Scale the configurable dp size to pixels so visual size stays stable
            // across different device densities.
            var closeBtnSizePx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    config.closeButtonSize,
                    this.activity.getResources().getDisplayMetrics()
            );

            // The cast assumes btn_close sits directly in a FrameLayout in native_collapsible.
            var closeBtnParams = (android.widget.FrameLayout.LayoutParams) this.closeButton.getLayoutParams();
            closeBtnParams.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            closeBtnParams.width = closeBtnSizePx;
            closeBtnParams.height = closeBtnSizePx;
            this.closeButton.setLayoutParams(closeBtnParams);
            this.closeButton.setPadding(0, 0, 0, 0);
            // Both the TextView minimums and the View minimums are zeroed; otherwise the Button's
            // default minimum size could make it larger than closeBtnSizePx.
            this.closeButton.setMinWidth(0);
            this.closeButton.setMinHeight(0);
            this.closeButton.setMinimumWidth(0);
            this.closeButton.setMinimumHeight(0);

            // Hide the close button (while disabled) initially
            this.closeButton.setEnabled(false);
            this.closeButton.setClickable(false);
            this.closeButton.setVisibility(android.view.View.GONE);

            // Initially show the countdown so the user knows when the button is likely to appear.
            if (countdownTextView != null) {
                var tvParams = (android.widget.FrameLayout.LayoutParams) countdownTextView.getLayoutParams();
                tvParams.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
                tvParams.width = closeBtnSizePx;
                tvParams.height = closeBtnSizePx;
                countdownTextView.setLayoutParams(tvParams);
                countdownTextView.setPadding(0, 0, 0, 0);
                countdownTextView.setMinWidth(0);
                countdownTextView.setMinHeight(0);
                countdownTextView.setMinimumWidth(0);
                countdownTextView.setMinimumHeight(0);

                countdownTextView.setVisibility(android.view.View.VISIBLE);
                // For example, closeShowAfter 5 shows "5s".
                countdownTextView.setText(closeShowAfter + "s");
            }

            // The countdown timer controls when the close button becomes available.
            var timer = new CloseCountdownTimer(this, closeShowAfter * 1000L, countdownTextView, closeShowBefore);
            timer.start();
        }

        var containerParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        this.collapsibleContainer.addView(collapsibleView, containerParams);
        this.collapsibleContainer.bringToFront();
        try {
            // setZ needs API 21; the catch keeps the overlay working where it is unavailable, with
            // bringToFront still applied.
            this.collapsibleContainer.setZ(100f);
        } catch (Throwable ignored) {
        }
    
        this.collapsibleContainer.setVisibility(android.view.View.VISIBLE);

        // The opened callback and adOpen are set here, only once the overlay is visible, not in
        // showNativeAdCollapsible.
        sendUnityMessage(listenerObject, openedListener, "Native Ad Opened");
        this.adOpen = true;
    }

    /**
     * Closes the currently visible collapsible ad overlay and clears its views.
     */
    public void closeCollapsibleAd() {
        // The ad is destroyed on the caller's thread; the views are hidden and cleared on the UI
        // thread.
        if (this.nativeAd == null || this.collapsibleContainer == null) return;

        // Destroy the loaded ad and report the close.
        closeNativeAd();

        if (this.activity != null) {
            this.activity.runOnUiThread(() -> {
                if (this.collapsibleContainer != null) {
                    this.collapsibleContainer.setVisibility(android.view.View.GONE);
                    this.collapsibleContainer.removeAllViews();
                }
            });
        }
    }

    // </editor-fold>

    //    <editor-fold desc="Native Ad Banner">

    /**
     * Shows the preloaded native ad as a banner and reloads it periodically.
     *
     * @param delayOnScreen  The number of seconds between banner reloads.
     * @param position       Where the banner shows: 0 top, 1 bottom, 2 top-left, 3 top-right,
     *                       4 bottom-left, 5 bottom-right.
     */
    public void showNativeAdBanner(int delayOnScreen, int position) {
        if (this.activity == null || this.nativeAd == null || this.adOpen) return;

        this.placement = "banner";

        this.bannerAd = new NativeBannerHolder(this.nativeAd, this.activity, position, this);
        // Starts the reload cycle; delayOnScreen is in seconds.
        this.scheduleReload(delayOnScreen);
    }

    /**
     * Called upon successful loading of a banner native ad. Updates the native ad
     * response, sends a success message back to Unity, re-renders the banner and
     * schedules the next reload.
     */
    private void onNativeAdLoadedBanner(int delayOnScreen, NativeAd loadedNativeAd) {
        // Replace the current ad using the same lifecycle rules as above.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = loadedNativeAd;

        nativeAd.setOnPaidEventListener(adValue -> {
            // Uses the manager's current adId.
            reportPaidEvent(adId, adValue);
        });

        sendUnityMessage(listenerObject, loadedListener, "Native Ad Loaded");

        // If the banner was closed while the load was in flight, the new ad is kept but not
        // rendered, and scheduleReload below returns, which ends the cycle.
        if (this.bannerAd != null) {
            // Re-render the existing banner container with the new ad
            this.bannerAd.container.removeAllViews();
            
            // A fresh view is inflated on every reload because the old one was removed from the
            // container.
            this.bannerAd.inflatedView = LayoutInflater.from(this.bannerAd.activity)
                .inflate(this.bannerAd.layoutResId, this.bannerAd.container, false);
            this.bannerAd.nativeAdView = this.bannerAd.inflatedView.findViewById(R.id.native_ad_view);
            
            this.bannerAd.bindAd(this.nativeAd);
            
            var params = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
            this.bannerAd.container.addView(this.bannerAd.inflatedView, params);
        }

        // The reload cycle is show, schedule, reload, load, schedule. It runs until
        // closeNativeAdBanner clears bannerAd.
        this.scheduleReload(delayOnScreen);
    }

    /**
     * Closes the currently visible native ad banner.
     */
    public synchronized void closeNativeAdBanner() {
        if (this.bannerAd == null) return;

        this.bannerAd.hide();
        this.bannerAd = null;
        // Cancelling the timer stops future reloads; a load already in flight finds bannerAd null
        // and does not reschedule.
        if (this.reloadTimer != null) {
            this.reloadTimer.cancel();
            this.reloadTimer = null;
        }
    }

    /**
     * Returns the current height of the native ad banner.
     */
    public int getBannerHeight() {
        // Returns 0 when there is no banner, and before the view has been laid out.
        if (this.bannerAd == null) return 0;
        if (this.bannerAd.nativeAdView == null) return 0;
        return this.bannerAd.nativeAdView.getHeight();
    }

    /**
     * Schedules a future reload for the banner ad.
     */
    public final synchronized void scheduleReload(int delaySeconds) {
        if (this.bannerAd == null) return;

        if (this.reloadTimer != null) {
            // The previous Timer is cancelled so only one reload is ever pending.
            this.reloadTimer.cancel();
        }

        this.reloadTimer = new Timer();

        var task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's thread; reloadAd moves the load to the UI thread.
                reloadAd(delaySeconds);
            }
        };

        // Seconds to milliseconds: 30 becomes 30000.
        this.reloadTimer.schedule(task, delaySeconds * 1000L);
    }

    /**
     * Reloads the banner ad.
     */
    public final void reloadAd(int delaySeconds) {
        if (this.bannerAd == null) return;

        this.activity.runOnUiThread(() -> {
            var adLoader = new AdLoader.Builder(this.activity, this.adId)
                    .forNativeAd(nativeAd -> onNativeAdLoadedBanner(delaySeconds, nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            sendUnityMessage(listenerObject, clickListener, "Native Ad Click");

                            if (closeListener != null) {
                                closeListener.run();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            sendUnityMessage(listenerObject, loadFailListener, "Native Ad Failed: " + loadAdError.getMessage());

                            // A failed reload is retried after the same delay, so the banner keeps
                            // retrying while it is open.
                            scheduleReload(delaySeconds);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        });
    }
    // </editor-fold>

    public final void reportPaidEvent(String adId, AdValue adValue) {
        AdapterResponseInfo loadedAdapterResponseInfo = null;
        // Reads the manager's current ad, not the ad that raised the event.
        if (this.nativeAd.getResponseInfo() != null) {
            loadedAdapterResponseInfo = this.nativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
        }

        // Unity expects decimal revenue in units, while Android reports micros.
        ImpressionData data = new ImpressionData();
        // Micros are converted to units; for example, 1,500,000 micros gives 1.5.
        data.Revenue = adValue.getValueMicros() / 1000000f;
        data.Placement = this.placement;
        data.AdUnitIdentifier = adId;
        // The country comes from the device's default locale and may be empty.
        data.CountryCode = ULocale.getDefault().getCountry();
        data.NetworkName = loadedAdapterResponseInfo != null
                ? loadedAdapterResponseInfo.getAdSourceName()
                : "";
        data.AdFormat = "native";

        String impressionJson = gson.toJson(data);
        // Skipped when no paid listener has been set.
        sendUnityMessage(listenerObject, paidListener, impressionJson);
    }

    public void setAdPaidListener(String paidListener) {
        this.paidListener = paidListener;
    }
}
