/*
 * A pop window holding hour, minute and second WheelView columns. initContent finds all three in
 * the content view and gives each one the same selected-value color, read from the passed
 * activity's resources, so it needs a live activity.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.playmodule.views.wheel.WheelView;

import app.ids.ColorRes2;
import res.R;

public class WheelPopWindow extends BasePopWindow {
    protected WheelPopWindow(View oneView, int width, int oneParam) {
        super(oneView, width, oneParam);
    }

    @Override
    public void initContent(Activity activity) {
        View view = getContentView();
        WheelView hour = (WheelView)view.findViewById(R.id.my_CCwheel_lvhour);
        WheelView minute = (WheelView)view.findViewById(R.id.my_CCwheel_lvmin);
        WheelView second = (WheelView)view.findViewById(R.id.my_CCwheel_lvsec);
        int color = activity.getResources().getColor(ColorRes2.color_selected);
        hour.setValuePaintColor(color);
        minute.setValuePaintColor(color);
        second.setValuePaintColor(color);
    }
}
