/*
 * Compact stream-settings popup that only gives its main bit rate, sub bit rate and frame rate
 * wheels the selected stream text colour.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.playmodule.views.wheel.WheelView;
import resources5.ColorRes2;
import resources5.ViewIds;

public class CompactStreamPopWindow extends BasePopWindow {

    /**
     * Protected, so instances come from the factory in this package, which uses this class when
     * not in pad mode and sizes it 300 by 120 dip.
     */
    protected CompactStreamPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Only the value colour of the three wheels is set, all to the selected stream text colour. No
     * listeners are bound here.
     */
    @Override
    public void initView(Activity activity) {
        View contentView = getContentView();
        // The content view must hold all three wheel ids, since each lookup is used without a null
        // check.
        WheelView mainBitRate = (WheelView) contentView.findViewById(ViewIds.wheel_main_bit_rate);
        WheelView subBitRate = (WheelView) contentView.findViewById(ViewIds.wheel_sub_bit_rate);
        WheelView frameRate = (WheelView) contentView.findViewById(ViewIds.wheel_frame_rate);

        int wheelTextColor = activity.getResources().getColor(ColorRes2.stream_text_selected);
        mainBitRate.setValuePaintColor(wheelTextColor);
        subBitRate.setValuePaintColor(wheelTextColor);
        frameRate.setValuePaintColor(wheelTextColor);

    }

}
