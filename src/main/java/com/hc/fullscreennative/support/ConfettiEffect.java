/*
 * Scatters confetti particles from the center of a container in bursts that keep repeating. show
 * only stores the container. start adds 25 small oval or square views at its center and gives each
 * its own looping animator for translation, fade, scale and spin, keeping every animator in a
 * list. stop cancels the animators and forgets them but leaves the particles in place; clear
 * removes all of the container's children.
 */
package com.hc.fullscreennative.support;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public final class ConfettiEffect implements AdController {
    /**
     * Holds the animators created by start; each start call appends 25 more, and stop cancels them
     * and empties the list.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();
    public ViewGroup container;
    public final Random random = new Random();

    @Override
    public void show(FrameLayout container, View anchorView, JSONObject config) {
        this.container = container;
    }

    @Override
    public void clear() {
        if (container != null) container.removeAllViews();
    }

    @Override
    public void start() {
        if (container == null) return;

        // Burst count
        int count = 25;
        int[] colors = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63};
        // Converts dp to pixels; e.g. at density 2, a 4 dp particle is 8 px and a 50 dp throw is
        // 100 px.
        float density = container.getResources().getDisplayMetrics().density;

        for (int i = 0; i < count; i++) {
            // The bound of 8 equals the length of the palette, so every color can be picked.
            int color = colors[random.nextInt(8)];
            // Create Particle
            View confetti = new View(container.getContext());

            // Size: 2dp - 7dp
            int size = (int) ((2 + random.nextInt(6)) * density);

            // Shape: Circle or Square
            android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
            shape.setShape(random.nextBoolean() ? android.graphics.drawable.GradientDrawable.OVAL : android.graphics.drawable.GradientDrawable.RECTANGLE);
            shape.setColor(color);
            confetti.setBackground(shape);

            // Add to container center
            android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(size, size);
            // Center gravity places every particle at the container's middle, so translation alone
            // carries it outward.
            lp.gravity = android.view.Gravity.CENTER;
            container.addView(confetti, lp);

            // Force Z (Float high)
            confetti.setZ(1000f);

            // Animation: Random Scatter
            // Angle: 0 - 2π radians
            float angle = (float) (random.nextDouble() * 2 * Math.PI);
            // Distance: 30 - 129dp
            float distance = (30 + random.nextInt(100)) * density;

            // Turns the angle and distance into an offset: angle 0 gives dx = distance and dy = 0,
            // while angle π/2 gives dy = distance, which points downward because screen y grows
            // down.
            float dx = (float) (Math.cos(angle) * distance);
            float dy = (float) (Math.sin(angle) * distance);

            PropertyValuesHolder pX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, dx);
            PropertyValuesHolder pY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, dy);
            // Fade: Pop out then fade out late
            PropertyValuesHolder pAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 0.3f, 1f, 0f);
            // Scale: Pop
            PropertyValuesHolder pScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.5f, 0.5f);
            PropertyValuesHolder pScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.5f, 0.5f);
            // Rotate: Spin random
            PropertyValuesHolder pRot = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, random.nextInt(720) - 360f);

            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(confetti, pX, pY, pAlpha, pScaleX, pScaleY, pRot);
            // Each cycle lasts 1200–1999 ms. The start delay of 0–2999 ms staggers the particles
            // and applies only before their first cycle.
            anim.setDuration(1200 + random.nextInt(800));
            anim.setStartDelay(random.nextInt(3000));
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();

            animators.add(anim);
        }
    }

    @Override
    public void stop() {
        // Stop all animations
        for (Animator a : animators) a.cancel();
        animators.clear();
    }
}
