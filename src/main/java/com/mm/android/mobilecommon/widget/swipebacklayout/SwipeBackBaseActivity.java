/*
 * Activity base that adds optional swipe-to-finish behaviour on top of DMSSBaseActivity, switched
 * on only when a subclass overrides supportSwipeBack to return true. onCreate builds a
 * SwipeBackActivityHelper and configures its layout from getSwipeEdge and getSwipeThreshold, and
 * onPostCreate forwards to the helper. The public setters and scrollToFinishActivity all reach the
 * layout through getSwipeBackLayout. With the default false, each of these does nothing and
 * getSwipeBackLayout returns null. supportSwipeBack must give the same answer for the whole
 * lifecycle, because mHelper exists only if it returned true during onCreate.
 */
package com.mm.android.mobilecommon.widget.swipebacklayout;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.DMSSBaseActivity;

/**
 * 基础Activity
 */
public class SwipeBackBaseActivity extends DMSSBaseActivity implements SwipeBackActivityBase, ISwipeBackAbility {
    /**
     * Created in onCreate only when swipe-back is supported; stays null otherwise.
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    public <T extends View> T findViewById(int i) {
        T t = (T) super.findViewById(i);
        // Fall back to the swipe-back helper when the view is not found in the activity's own hierarchy
        return (!supportSwipeBack() || t != null || this.mHelper == null) ? t : (T) this.mHelper.findViewById(i);
    }

    @Override
    @Nullable
    public SwipeBackLayout getSwipeBackLayout() {
        // mHelper is used without a null check, so with support on this must not run before
        // onCreate has created the helper.
        if (supportSwipeBack()) {
            return this.mHelper.getSwipeBackLayout();
        }
        return null;
    }

    @Override
    public int getSwipeEdge() {
        // Edge value handed to setEdgeTrackingEnabled in onCreate; subclasses override it to
        // choose another edge.
        return 4;
    }

    @Override
    public float getSwipeThreshold() {
        // Fraction passed to setScrollThreshold in onCreate; override it, or call
        // setScrollThreshold later, to change it.
        return 0.5f;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (supportSwipeBack()) {
            this.mHelper = new SwipeBackActivityHelper(this);
            this.mHelper.onActivityCreate();
            SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
            if (swipeBackLayout != null) {
                swipeBackLayout.setEdgeTrackingEnabled(getSwipeEdge());
                swipeBackLayout.setScrollThreshold(getSwipeThreshold());
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (supportSwipeBack()) {
            this.mHelper.onPostCreate();
        }
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (supportSwipeBack() && swipeBackLayout != null) {
            Utils.convertActivityToTranslucent(this);
            swipeBackLayout.scrollToFinishActivity();
        }
    }

    public void setScrollThreshold(float f) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (supportSwipeBack() && swipeBackLayout != null) {
            swipeBackLayout.setScrollThreshold(f);
        }
    }

    public void setSwipeBackEdge(int i) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (supportSwipeBack() && swipeBackLayout != null) {
            swipeBackLayout.setEdgeTrackingEnabled(i);
        }
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        if (supportSwipeBack() && swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }
}
