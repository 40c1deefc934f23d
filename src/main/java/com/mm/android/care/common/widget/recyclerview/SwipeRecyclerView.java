package com.mm.android.care.common.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This module's name for com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView, which
 * holds all its members.
 */
public class SwipeRecyclerView extends com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
