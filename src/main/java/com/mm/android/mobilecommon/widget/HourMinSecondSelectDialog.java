package com.mm.android.mobilecommon.widget;

/**
 * The playback calendars' day picker under the name their landscape views know it by; its
 * listener is the day picker's.
 */
public class HourMinSecondSelectDialog extends YearMonthDaySelectDialog {

    public interface PeriodSelectListener extends YearMonthDaySelectDialog.PeriodSelectListener {
    }
}
