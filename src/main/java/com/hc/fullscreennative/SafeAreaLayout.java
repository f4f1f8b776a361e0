/*
 * A FrameLayout that pads itself so its content stays clear of system bars and display cutouts,
 * and optionally the on-screen keyboard. Each constructor turns on all four edges, turns off
 * keyboard handling and consumption, and installs a window-insets listener. Attaching to a window
 * and each of the two setters request a fresh inset pass. On each pass the layout records its own
 * padding once, takes the larger of the bar and cutout insets per edge, and maps left and right to
 * start and end by layout direction. It then sets the padding to the recorded base plus the inset.
 */
package com.hc.fullscreennative;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SafeAreaLayout extends FrameLayout {
    /**
     * The four edge flags are final, and every constructor sets them to true, so all edges are
     * padded.
     */
    public final boolean applyBottomInset;
    public final boolean applyEndInset;
    public final boolean applyStartInset;
    public final boolean applyTopInset;
    public boolean consumeInsets;
    public boolean includeIme;
    /**
     * Once true, the recorded base padding is never read again from the view.
     */
    public boolean insetsCaptured;
    /**
     * Base padding in relative terms, captured on the first inset pass before any inset was added.
     */
    public int paddingBottom;
    public int paddingEnd;
    public int paddingStart;
    public int paddingTop;

    public SafeAreaLayout(Context context) {
        super(context);
        this.applyStartInset = true;
        this.applyTopInset = true;
        this.applyEndInset = true;
        this.applyBottomInset = true;
        this.includeIme = false;
        this.consumeInsets = false;
        this.insetsCaptured = false;
        installInsetsListener();
    }

    public SafeAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyStartInset = true;
        this.applyTopInset = true;
        this.applyEndInset = true;
        this.applyBottomInset = true;
        this.includeIme = false;
        this.consumeInsets = false;
        this.insetsCaptured = false;
        installInsetsListener();
    }

    public SafeAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyStartInset = true;
        this.applyTopInset = true;
        this.applyEndInset = true;
        this.applyBottomInset = true;
        this.includeIme = false;
        this.consumeInsets = false;
        this.insetsCaptured = false;
        installInsetsListener();
    }

    /**
     * Every inset dispatch to this view is forwarded to onApplyInsets.
     */
    public final void installInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
                return onApplyInsets(view, windowInsetsCompat);
            }
        });
    }

    /**
     * Padding is base plus inset, never current plus inset. With a base top of 8, a status bar of
     * 24 and a cutout safe top of 80, top becomes 8 + max(24, 80) = 88. A later pass with only the
     * 24 bar gives 32, not 112.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        // Remember the original padding once so insets are not added repeatedly
        if (!this.insetsCaptured) {
            this.paddingStart = ViewCompat.getPaddingStart(this);
            this.paddingTop = getPaddingTop();
            this.paddingEnd = ViewCompat.getPaddingEnd(this);
            this.paddingBottom = getPaddingBottom();
            this.insetsCaptured = true;
        }
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        Insets cutoutSafeArea = Insets.NONE;
        if (cutout != null) {
            cutoutSafeArea = Insets.of(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        // Keyboard insets are fetched only when enabled; otherwise they count as zero.
        Insets imeInsets = this.includeIme ? insets.getInsets(WindowInsetsCompat.Type.ime()) : Insets.NONE;
        // The maximum is used rather than the sum, so a cutout lying inside the status bar is not
        // counted twice.
        int insetLeft = Math.max(systemInsets.left, cutoutSafeArea.left);
        int insetTop = Math.max(systemInsets.top, cutoutSafeArea.top);
        int insetRight = Math.max(systemInsets.right, cutoutSafeArea.right);
        int insetBottom = Math.max(systemInsets.bottom, cutoutSafeArea.bottom);
        if (this.includeIme) {
            insetBottom = Math.max(insetBottom, imeInsets.bottom);
        }
        // Start and end are the right and left edges in a right-to-left layout.
        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int startPadding = this.paddingStart;
        if (this.applyStartInset) {
            // In RTL with insetLeft 0 and insetRight 48, the start edge gets the 48.
            startPadding += rtl ? insetRight : insetLeft;
        }
        int topPadding = this.paddingTop;
        if (this.applyTopInset) {
            topPadding += insetTop;
        }
        int endPadding = this.paddingEnd;
        if (this.applyEndInset) {
            endPadding += rtl ? insetLeft : insetRight;
        }
        int bottomPadding = this.paddingBottom;
        if (this.applyBottomInset) {
            bottomPadding += insetBottom;
        }
        // The listener is installed on this layout itself, so v is this view.
        ViewCompat.setPaddingRelative(v, startPadding, topPadding, endPadding, bottomPadding);
        // When consuming, the children of this layout receive no insets.
        if (this.consumeInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return insets;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for an inset pass once the view is in a window, so the padding is computed at
        // attach time.
        ViewCompat.requestApplyInsets(this);
    }

    /**
     * Requests a new pass so the changed setting takes effect without waiting for the next inset
     * change.
     */
    public void setIncludeIme(boolean includeIme) {
        this.includeIme = includeIme;
        ViewCompat.requestApplyInsets(this);
    }

    public void setConsumeInsets(boolean consumeInsets) {
        this.consumeInsets = consumeInsets;
        ViewCompat.requestApplyInsets(this);
    }
}
