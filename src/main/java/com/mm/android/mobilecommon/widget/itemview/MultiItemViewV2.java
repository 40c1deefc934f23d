package com.mm.android.mobilecommon.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A menu entry of the play screen's side menus (fish eye, multi-window, rule, traffic): a row that
 * holds the entry's views. Its layouts find it by id; none of its own members is called.
 */
public class MultiItemViewV2 extends LinearLayout {

    public MultiItemViewV2(Context context) {
        super(context);
    }

    public MultiItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
