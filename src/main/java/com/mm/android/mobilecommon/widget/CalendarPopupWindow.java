/*
 * Shows a calendar in a popup with confirm and cancel buttons, letting the user pick a day and
 * pass it to a listener. The constructor inflates the layout and wires the calendar and both
 * buttons to this object. setSelectedDate then sets the date that later day clicks change in
 * place. Confirm hands that date to the listener without closing the popup, while cancel only
 * dismisses it.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.mm.android.mobilecommon.ResourceIds;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.extendedcalendarview.Day;
import com.mm.android.mobilecommon.widget.extendedcalendarview.ExtendedCalendarView;

import java.util.Date;

public class CalendarPopupWindow extends PopupWindow implements View.OnClickListener,
        ExtendedCalendarView.OnDayClickListener {

    private ExtendedCalendarView mCalendarView;

    private View mConformBtn;

    private View mCancelBtn;

    private Date mSelectedDate;

    private onStatueChanedListener mListener;

    public CalendarPopupWindow(Context context, int width, int height) {
        super();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(ResourceIds.layout.calendar_pop_layout, null);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(false);
        initViewElement(view);
        setContentView(view);
    }

    private void initViewElement(View rootView) {
        mCalendarView = (ExtendedCalendarView) rootView.findViewById(ResourceIds.id.calendar);
        mCalendarView.setOnDayClickListener(this);

        mConformBtn = rootView.findViewById(ResourceIds.id.conform);
        mConformBtn.setOnClickListener(this);

        mCancelBtn = rootView.findViewById(ResourceIds.id.cancel);
        mCancelBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.conform) {
            if (null != mListener) {
                // The popup stays open after confirm, so a caller that wants it closed must
                // dismiss it. With no listener set, confirm does nothing.
                mListener.onCalendarConform(mSelectedDate);
            }
        } else if (id == ResourceIds.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onDayClicked(AdapterView<?> parent, View view, int position, long id, Day day) {
        // Relies on setSelectedDate having set mSelectedDate first. The same Date object is
        // changed in place and later handed to the listener on confirm. Date stores years as an
        // offset from 1900, so 2024 is written as 124.
        mSelectedDate.setYear(day.getYear() - 1900);
        mSelectedDate.setMonth(day.getMonth());
        mSelectedDate.setDate(day.getDay());
    }

    public interface onStatueChanedListener {
        void onCalendarConform(Date selectedDate);
    }

    public void setOnStatueChangeListener(onStatueChanedListener listenr) {
        mListener = listenr;
    }

    public void setSelectedDate(Date date) {
        // The value from TimeUtils.clonDate becomes the date that day clicks update and confirm
        // reports. The calendar view is told to show it as selected.
        mSelectedDate = TimeUtils.clonDate(date);
        mCalendarView.setSelectedDayByOut(mSelectedDate);

    }

}
