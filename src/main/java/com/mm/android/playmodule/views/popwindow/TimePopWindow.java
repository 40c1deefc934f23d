/*
 * Small popup that shows a playback time string at given coordinates; initView must run before
 * showTime, which writes to the text view it finds.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import resources5.ViewIds;

public class TimePopWindow extends BasePopWindow {

    TextView timeText;

    protected TimePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initView(Activity activity) {
        View view = getContentView();
        timeText = (TextView) view.findViewById(ViewIds.tv_play_time);
    }

    public void showTime(String s, int x, int y) {
        // Null or empty text falls back to 00:00:00, and -1 sizes in update keep the current width
        // and height.
        if (TextUtils.isEmpty(s)) {
            s = "00:00:00";
        }
        timeText.setText(s);
        update(x, y, -1, -1);
    }
}
