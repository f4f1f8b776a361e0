/*
 * Runs a looping pulse on a view inflated into a container. show inflates the view and lifts its
 * Z. start scales it outward while fading it, and stop cancels the set that holds that animator;
 * clear removes all of the container's children.
 */
package com.hc.fullscreennative.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hc.fullscreennative.R;

import org.json.JSONObject;

public final class RippleEffect implements AdController {
    public AnimatorSet animatorSet;
    public ViewGroup container;
    public View rippleView;

    @Override
    public void show(FrameLayout container, View anchorView, JSONObject config) {
        this.container = container;

        LayoutInflater.from(container.getContext()).inflate(R.layout.effect_ripple_pulse, this.container, true);
        rippleView = this.container.findViewById(R.id.ripple_view);

        // Safety Z
        if (rippleView != null) {
            try {
                rippleView.setZ(1000f);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void clear() {
        container.removeAllViews();
    }

    @Override
    public void start() {
        if (rippleView == null) return;

        // Scale Up + Fade Out
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.3f);
        // Y grows more than X (1.5 against 1.3), so the ripple stretches taller than it is wide as
        // it fades.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.5f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f);

        ObjectAnimator rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(rippleView, scaleX, scaleY, alpha);
        rippleAnimator.setDuration(1000);
        // The repeat mode is the default restart, so each 1000 ms cycle snaps back to full size
        // and full opacity.
        rippleAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // Manage with AnimatorSet for cleanup
        animatorSet = new AnimatorSet();
        animatorSet.play(rippleAnimator);
        animatorSet.start();
    }

    @Override
    public void stop() {
        // Cancelling the set also cancels its single animator, which leaves the view at the scale
        // and alpha it had reached.
        if (animatorSet != null) animatorSet.cancel();
    }
}
