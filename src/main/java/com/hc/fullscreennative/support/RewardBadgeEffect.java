/*
 * Shows a badge inflated into a container and pulses it. show inflates the badge, raises it above
 * its siblings, and sets its text from the config key "text" when the badge is a TextView. start
 * runs an endless scale-and-tilt animation that plays back and forth, stop cancels it, and clear
 * removes all of the container's children.
 */
package com.hc.fullscreennative.support;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hc.fullscreennative.R;

import org.json.JSONObject;

public final class RewardBadgeEffect implements AdController {
    public View badgeView;
    public ViewGroup container;
    public android.animation.ObjectAnimator pulseAnimator;

    @Override
    public void show(FrameLayout container, View anchorView, JSONObject config) {
        this.container = container;
        LayoutInflater.from(container.getContext()).inflate(R.layout.effect_reward_badge, this.container, true);

        badgeView = this.container.findViewById(R.id.reward_badge);
        if (badgeView != null) {
            try {
                // setZ sets translationZ to 1000 minus the current elevation, and setElevation is
                // then added on top; with a starting elevation of 0, the badge ends at Z = 1500.
                badgeView.setTranslationZ(1000f);
                badgeView.setZ(1000f);
                badgeView.setElevation(500f);
            } catch (Exception ignored) {
            }

            if (badgeView instanceof android.widget.TextView && config != null) {
                ((android.widget.TextView) badgeView).setText(config.optString("text", "BONUS"));
            }

            // 将徽章移到最前
            badgeView.bringToFront();
        }
    }

    @Override
    public void clear() {
        container.removeAllViews();
    }

    @Override
    public void start() {
        if (badgeView == null) return;

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.15f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.15f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION, -5f, 5f);

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(badgeView, scaleX, scaleY, rotate);
        pulseAnimator.setDuration(800);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // With REVERSE, each 800 ms run plays back the other way: the badge grows to 1.15x while
        // tilting from -5 to 5 degrees, then shrinks and tilts back.
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.start();
    }

    @Override
    public void stop() {
        if (pulseAnimator != null) pulseAnimator.cancel();
    }
}
