/*
 * Sweeps a shine view across a container clipped to a rounded rectangle. show inflates the view,
 * gives the container a 12 dp rounded background that serves as its clip outline, and applies an
 * optional "alpha" from config. start waits for layout, then loops an animator from minus the
 * container's width to 1.5 times that width; stop cancels it.
 */
package com.hc.fullscreennative.support;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hc.fullscreennative.R;

import org.json.JSONObject;

public final class ShineSweepEffect implements AdController {
    public ObjectAnimator sweepAnimator;
    public View shineView;
    public ViewGroup container;

    @Override
    public void show(FrameLayout container, View anchorView, JSONObject config) {
        this.container = container;
        LayoutInflater.from(container.getContext()).inflate(R.layout.effect_shine_sweep, this.container, true);

        shineView = this.container.findViewById(R.id.shine_view);
        if (shineView != null) {
            // 强制裁剪容器
            this.container.setClipToOutline(true);

            // 给容器加个圆角背景(12dp)，配合裁剪让光扫出圆角
            float radius = 12 * this.container.getResources().getDisplayMetrics().density;
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setCornerRadius(radius);
            this.container.setBackground(bg);

            shineView.setZ(1000f);

            // Optional: Config Alpha
            if (config != null) {
                float alpha = (float) config.optDouble("alpha", 0.35);
                shineView.setAlpha(alpha);
            }
        }
    }

    @Override
    public void clear() {
        container.removeAllViews();
    }

    @Override
    public void start() {
        if (shineView == null || container == null) return;

        // Run after layout measure
        container.post(() -> {
            int width = container.getWidth();
            if (width <= 0) width = 500; // Fallback

            // Sweep from -width to width * 1.5
            float startValue = -width;
            // For example, a 400 px container animates the value from -400 to 600; repeats restart
            // at once, with no delay.
            float endValue = width * 1.5f;

            sweepAnimator = ObjectAnimator.ofFloat(shineView, ConfigLoader.load("", container.getContext()), startValue, endValue);
            sweepAnimator.setDuration(1200); // Speed

            sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            sweepAnimator.setStartDelay(1000); // Delay 1s before the first sweep

            sweepAnimator.start();
        });
    }

    @Override
    public void stop() {
        if (sweepAnimator != null) sweepAnimator.cancel();
    }
}
