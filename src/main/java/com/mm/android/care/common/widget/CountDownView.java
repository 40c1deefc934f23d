package com.mm.android.care.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.android.deviceaddbase.view.CircleCountDownView;

/**
 * The countdown ring of the pre-sleep tip: the seconds left until the device sleeps. The listener
 * hears when the time has run out.
 */
public class CountDownView extends CircleCountDownView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddCountDownListener(CountDownListener listener) {
        setCountDownListener(listener);
    }
}
