/*
 * Puts a RunningBorderView over a container and switches it on and off. show inflates the view,
 * lifts its Z and, when config is given, sets the stroke from "stroke_width_dp" converted to
 * pixels. start and stop only toggle visibility.
 */
package com.hc.fullscreennative.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hc.fullscreennative.R;
import com.hc.fullscreennative.effects.RunningBorderView;

import org.json.JSONObject;

public final class RunningBorderEffect implements AdController {
    public RunningBorderView borderView;
    public ViewGroup container;

    @Override
    public void show(FrameLayout container, View anchorView, JSONObject config) {
        this.container = container;

        LayoutInflater.from(container.getContext()).inflate(R.layout.effect_running_border, this.container, true);
        borderView = this.container.findViewById(R.id.border_view);

        if (borderView != null) {
            // Force Z-Index
            try {
                borderView.setZ(1000f);
            } catch (Exception ignored) {
            }

            // Set Stroke Width from config
            if (config != null) {
                double widthDp = config.optDouble("stroke_width_dp", 2.0); // Default 2dp
                float density = container.getResources().getDisplayMetrics().density;
                // For example, the 2 dp default at density 3 becomes a 6 px stroke; with a null
                // config the view keeps its own 6 px default.
                borderView.setStrokeWidth((float) widthDp * density);
            }
        }
    }

    @Override
    public void clear() {
        container.removeAllViews();
    }

    // The view animates itself in onDraw, so stopping only hides it
    @Override
    public void stop() {
        // A GONE view is not drawn, so its onDraw cycle of phase updates and invalidate calls
        // pauses until start makes it visible again.
        if (borderView != null) borderView.setVisibility(View.GONE);
    }

    @Override
    public void start() {
        if (borderView != null) borderView.setVisibility(View.VISIBLE);
    }
}
