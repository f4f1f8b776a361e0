package com.hc.fullscreennative.support;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rendering settings shared by the ad screens: the close button's size in dp and the seconds the
 * countdown shows before the close button appears (empty shows it at once).
 */
public final class AdConfig {
    public float closeButtonSize = 24f;
    public List<Integer> countdownPhase1 = new ArrayList<>();

    /**
     * Reads the keys that are present; malformed JSON leaves every setting as it was.
     */
    public void parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            float size = (float) object.optDouble("closeButtonSize", this.closeButtonSize);
            List<Integer> steps = this.countdownPhase1;
            JSONArray array = object.optJSONArray("countdownPhase1");
            if (array != null) {
                steps = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    steps.add(array.getInt(i));
                }
            }
            this.closeButtonSize = size;
            this.countdownPhase1 = steps;
        } catch (Exception ignored) {
            // Keep the current config
        }
    }

    /**
     * The project has no decoder for its hidden config, so the text is read as given.
     */
    public void load(String text, Context context) {
        parseJson(text);
    }
}
