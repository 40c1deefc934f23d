/*
 * Pop window around a MessageDateView. A tapped day is looked up in the view's own date list and
 * posted on the EventBus as a date-change event under "string_param", and the window then closes.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.mobilecommon.widget.calendarlist.CalendarList;

import java.util.Date;
import java.util.List;

import app.ids.IdRes2;

public class MessageDatePopWindow extends BasePopWindow implements CalendarList.CalendarItemClick,
        MessageDateView.OnDayChangeListener{
    private View rootView;

    private MessageDateView dateView;

    private Activity activity;

    /**
     * Must run before setSelectedDate, which uses the view found here. It turns on
     * setNeedMouthView and starts the view on its last position.
     */
    @Override
    public void initContent(Activity activity) {
        this.activity = activity;
        rootView = getContentView();
        dateView = (MessageDateView)rootView.findViewById(IdRes2.message_date_view);
        dateView.setDayChangeListener(this);
        dateView.setNeedMouthView(true);
        dateView.selectLastPosition();
    }

    public void setSelectedDate(Date date){
        dateView.setDatePosition(date);
    }

    @Override
    public void onCalendarItemClick(View v, int y) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
    }

    @Override
    public void onDayChangeClick(int position, Date date) {
        // The posted date comes from the view's list at the tapped position, not from the date
        // argument. A null list, or a position at or past the list size, posts nothing and leaves
        // the window open.
        List<Date> dateList = dateView.getDateList();
        if (dateList != null && position < dateList.size()) {
            Date dbDate = dateList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("string_param", dbDate);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION,bundle));
            dismiss();
        }
    }

    protected MessageDatePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
