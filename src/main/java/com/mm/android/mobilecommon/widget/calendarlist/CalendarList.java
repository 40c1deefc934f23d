package com.mm.android.mobilecommon.widget.calendarlist;

import android.view.View;

/**
 * The calendar list of the message date pickers. Its callers use only the click contract that its
 * rows report through; the list view itself is not in the tree.
 */
public class CalendarList {

    /** A day of the list was tapped: its view and the vertical position of the tap. */
    public interface CalendarItemClick {
        void onCalendarItemClick(View v, int y);
    }
}
