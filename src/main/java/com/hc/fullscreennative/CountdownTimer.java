/*
 * Walks a list of seconds on the main looper, showing each as "Ns" for one second; past the last
 * entry it hides the text and calls the listener once. Setting cancelled stops the chain at its
 * next step, so neither the hide nor the callback happens.
 */
package com.hc.fullscreennative;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each step as "Ns" for a second, then hides the text and tells the listener.
 */
public final class CountdownTimer {
    public final List<Integer> steps;
    public final TextView text;
    public final CountdownListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean cancelled;

    public CountdownTimer(List<Integer> steps, TextView text, CountdownListener listener) {
        this.steps = steps;
        this.text = text;
        this.listener = listener;
    }

    public void start() {
        showStep(0);
    }

    private void showStep(int index) {
        if (this.cancelled) {
            return;
        }
        // An empty list lands here on the first call, hiding the text and notifying at once.
        if (index >= this.steps.size()) {
            this.text.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onFinished();
            }
            return;
        }
        this.text.setText(this.steps.get(index) + "s");
        this.handler.postDelayed(() -> showStep(index + 1), 1000L);
    }

    public interface CountdownListener {
        void onFinished();
    }
}
