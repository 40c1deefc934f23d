/*
 * A LinearLayout base that is its own click listener; its default onClick only calls
 * UIUtils.isFastDoubleClick with 200L and ignores the result, so subclasses override onClick to
 * act on clicks.
 */
package com.mm.android.playmodule.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.UIUtils;

public class BaseView extends LinearLayout implements View.OnClickListener {
    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        UIUtils.isFastDoubleClick(200L);
    }
}
