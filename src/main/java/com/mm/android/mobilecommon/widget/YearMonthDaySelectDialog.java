/*
 * Builds a platform date picker inside an alert dialog each time the dialog is created, seeded
 * from the arguments. When OK is pressed, it reads the picker's fields. Months cross the boundary
 * shifted by one each way, because the picker counts them from 0.
 */
package com.mm.android.mobilecommon.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

import java.util.Calendar;

/**
 * A picker of one day, starting at the arguments begin_year, begin_month (1 to 12) and begin_day
 * (today where absent). Confirm reports the day, its month counted from 1, to the
 * PeriodSelectListener, which closes the dialog.
 */
public class YearMonthDaySelectDialog extends BaseDialogFragment {

    public interface PeriodSelectListener {
        void onPeriodConfirm(int year, int month, int day, BaseDialogFragment dialog);
    }

    private PeriodSelectListener mListener;

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Absent arguments read as an empty bundle, so the picker opens on today.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar today = Calendar.getInstance();
        final DatePicker picker = new DatePicker(requireContext());
        // A begin_month of 3 becomes picker month 2, which the picker shows as March. No
        // date-change listener is given.
        picker.init(args.getInt("begin_year", today.get(Calendar.YEAR)),
                args.getInt("begin_month", today.get(Calendar.MONTH) + 1) - 1,
                args.getInt("begin_day", today.get(Calendar.DAY_OF_MONTH)), null);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mListener != null) {
                        // The picker's month is turned back to count from 1: picker month 11 is
                        // reported as 12.
                        mListener.onPeriodConfirm(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(),
                                YearMonthDaySelectDialog.this);
                    }
                })
                .create();
    }
}
