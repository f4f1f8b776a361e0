/*
 * Counts down in whole seconds on the main looper, writing "Ns" into an optional text view and
 * posting each next tick a second later. When the seconds left fall to closeShowBefore it hides
 * that text and enables the manager's close button, whose clicks call closeCollapsibleAd.
 */
package com.hc.fullscreennative;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Counts the collapsible ad down in whole seconds; once the seconds left reach closeShowBefore
 * (0 is the end) it hides the countdown and reveals the manager's close button.
 */
public final class CloseCountdownTimer {
    public final NativeAdManager manager;
    public final Button closeButton;
    public final long millis;
    public final TextView countdown;
    public final int closeShowBefore;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CloseCountdownTimer(NativeAdManager manager, long millis, TextView countdown, int closeShowBefore) {
        this.manager = manager;
        this.closeButton = manager.closeButton;
        this.millis = millis;
        this.countdown = countdown;
        this.closeShowBefore = closeShowBefore;
    }

    public void start() {
        tick((int) (this.millis / 1000L));
    }

    private void tick(int secondsLeft) {
        // Example: 3000 ms with closeShowBefore 1 shows "3s", then "2s", and reveals the button 2
        // s after start; a start at or below the threshold reveals at once, and 5500 ms starts at
        // 5 because the division drops the part second.
        if (secondsLeft <= this.closeShowBefore) {
            revealCloseButton();
            return;
        }
        if (this.countdown != null) {
            this.countdown.setText(secondsLeft + "s");
        }
        this.handler.postDelayed(() -> tick(secondsLeft - 1), 1000L);
    }

    private void revealCloseButton() {
        if (this.countdown != null) {
            this.countdown.setVisibility(View.GONE);
        }
        this.closeButton.setVisibility(View.VISIBLE);
        this.closeButton.setEnabled(true);
        this.closeButton.setClickable(true);
        this.closeButton.setOnClickListener(view -> this.manager.closeCollapsibleAd());
    }
}
