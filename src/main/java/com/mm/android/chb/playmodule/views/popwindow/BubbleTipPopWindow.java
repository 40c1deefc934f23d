/*
 * Pop window with previous and next image buttons whose clicks are routed back to this class. It
 * also keeps a BubbleTipView and an optional Callback passed in through setParentPopWindow.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.widget.BubbleTipView;
import com.mm.android.mobilecommon.widget.calendarlist.CalendarList;

import res.Ids;

public class BubbleTipPopWindow extends BasePopWindow implements View.OnClickListener ,CalendarList.CalendarItemClick{

    private View rootView;

    private Callback parentPopWindow;

    private ImageView prevButton;
    private ImageView nextButton;


    private BubbleTipView tipView;

    private Activity activity;

    /**
     * Needs a content view holding Ids.previous and Ids.next image views. If either lookup returns
     * null, setting its listener throws a NullPointerException, so the content view must be in
     * place before this call.
     */
    @Override
    public void initContent(Activity activity) {
        this.activity = activity;
        rootView = getContentView();
        prevButton = (ImageView) rootView.findViewById(Ids.previous);
        nextButton = (ImageView) rootView.findViewById(Ids.next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        tipView = new BubbleTipView(activity);
    }

    public void setParentPopWindow(Callback parentPopWindow) {
        this.parentPopWindow = parentPopWindow;
    }

    @Override
    public void onCalendarItemClick(View v, int y) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public interface Callback {
    }

    /**
     * Builds with no content view and a zero size, so setContentView must be called before
     * initContent.
     */
    protected BubbleTipPopWindow() {
        super(null, 0, 0);
    }
}
