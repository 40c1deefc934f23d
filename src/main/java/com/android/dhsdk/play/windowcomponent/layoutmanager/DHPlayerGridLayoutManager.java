/*
 * GridLayoutManager for the play window's grid modes, also typed as IPlayerLayoutManager; each
 * constructor passes its arguments straight to GridLayoutManager.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.dhsdk.play.windowcomponent.IPlayerLayoutManager;

public class DHPlayerGridLayoutManager extends GridLayoutManager implements IPlayerLayoutManager {
    /**
     * CommonLayoutManagerStrategy falls back to this span count when a grid mode reports a span
     * count of 0.
     */
    public static final int DEFAULT_SPAN_COUNT = 2;
    public DHPlayerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DHPlayerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DHPlayerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
