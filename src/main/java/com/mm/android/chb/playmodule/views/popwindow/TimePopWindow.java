/*
 * A pop window with one time TextView. initContent binds the view and must run before setTime,
 * which shows a zero time for empty input and moves the window to (x, y).
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import res.R;

public class TimePopWindow extends BasePopWindow {

    TextView timeView;

    protected TimePopWindow(View oneView, int width, int oneParam) {
        super(oneView, width, oneParam);
    }

    @Override
    public void initContent(Activity activity) {
        View view = getContentView();
        timeView = (TextView)view.findViewById(R.id.tv_live_time);
    }

    public void setTime(String time,int x,int y) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the text view.
        if (TextUtils.isEmpty(time)) {
            time = "00:00:00";
        }
        timeView.setText(time);
        // -1 keeps the current width and height
        update(x,y, -1, -1);

    }
}
