package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown ring of the device module's waiting screens: add-device's ring, whose listener
 * here also names the screens' no-op callback.
 */
public class CircleCountDownView extends com.mm.android.deviceaddbase.view.CircleCountDownView {

    public interface CountDownListener extends com.mm.android.deviceaddbase.view.CircleCountDownView.CountDownListener {
        void noOpCallback();
    }

    public CircleCountDownView(Context context) {
        super(context);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
