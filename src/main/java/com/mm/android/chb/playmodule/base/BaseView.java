/*
 * LinearLayout base that defines three index constants and a click handler that returns early on a
 * fast repeated click.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.UIUtils;

public class BaseView extends LinearLayout implements View.OnClickListener {
    public final int firstIndex = 0;
    public final int secondIndex = 1;
    public final int thirdIndex = 2;
    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // UIUtils.isFastDoubleClick(200L) reports a repeated click; subclasses that call super can
        // check the same condition before acting.
        if (UIUtils.isFastDoubleClick(200L)) {
            return;
        }
    }
}
