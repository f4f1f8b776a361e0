package com.hc.fullscreennative.support;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class ViewLayoutHelper {
    /**
     * Sets the view's width and height to the same size in dp.
     */
    public static void setSizeDp(View view, float sizeDp) {
        int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                view.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = sizePx;
        params.height = sizePx;
        view.setLayoutParams(params);
    }
}
