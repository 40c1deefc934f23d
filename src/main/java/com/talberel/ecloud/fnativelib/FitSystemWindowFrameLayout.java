/*
 * Lays out children like a FrameLayout but hands window insets to every child even after one
 * consumes them. It also asks for a fresh insets pass whenever a child is added.
 */
package com.talberel.ecloud.fnativelib;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class FitSystemWindowFrameLayout extends FrameLayout {
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A child added after the window's insets pass would otherwise get no insets until the
        // next pass.
        ViewCompat.requestApplyInsets(child);
    }

    @TargetApi(21)
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // The base dispatch stops once a child consumes the insets. In that case the loop resends
        // the original insets to every child, so earlier children receive them twice.
        WindowInsets windowInsets = super.dispatchApplyWindowInsets(insets);

        // Only proceed if a child consumed the insets before all children got them
        if (windowInsets.isConsumed()) {
            // Add current insets to all children
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }

        // The consumed result is returned, so the parent treats the insets as used.
        return windowInsets;
    }

    protected FitSystemWindowFrameLayout() {
        super(null);
    }

    public FitSystemWindowFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
