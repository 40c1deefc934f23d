package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The preview page's vertical layout of a top part (the video) over the rest; resetTopSize gives
 * the top part back the height its layout gave it.
 */
public class CustomViewDragLayout extends LinearLayout {
    private int mTopHeight = Integer.MIN_VALUE;

    public CustomViewDragLayout(Context context) {
        this(context, null);
    }

    public CustomViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mTopHeight = getChildAt(0).getLayoutParams().height;
        }
    }

    public void resetTopSize() {
        if (getChildCount() == 0 || mTopHeight == Integer.MIN_VALUE) {
            return;
        }
        View top = getChildAt(0);
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = mTopHeight;
        top.setLayoutParams(params);
    }
}
