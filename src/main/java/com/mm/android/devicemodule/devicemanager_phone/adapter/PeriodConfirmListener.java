/*
 * Receives the range chosen in the period dialog. A range whose end is not after its start gets a
 * toast and a return, and the dialog stays open. A valid range is formatted back into the bean's
 * "HH:mm - HH:mm" text and the row is rebound. The dialog stored in the adapter is then dismissed,
 * unless the activity is already finishing.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;

import java.util.Locale;

import resources6.StringRes2;

class PeriodConfirmListener implements PeriodSelectDialog.PeriodSelectListener {

    final PeriodClickListener clickListener;

    final DetectWeekTimeBean bean;

    PeriodConfirmListener(PeriodClickListener clickListener,
                          DetectWeekTimeBean bean) {
        this.clickListener = clickListener;
        this.bean = bean;
    }

    @Override
    public void onPeriodConfirm(int fromHour, int fromMinute,
                                int toHour, int toMinute, BaseDialogFragment dialog) {
        // Validation goes through the adapter reached via the click listener that created this
        // object.
        if (!clickListener.adapter.isValidPeriod(fromHour, fromMinute, toHour, toMinute)) {
            ((BaseActivity) dialog.getActivity()).showToast(StringRes2.detect_period_invalid_tip, Toast.LENGTH_SHORT);
            return;
        }
        // Locale.US keeps the digits ASCII, and %02d pads them. For example, 8, 5, 17 and 0 give
        // "08:05 - 17:00", which is the form PeriodClickListener splits on the next tap.
        String time = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                fromHour, fromMinute, toHour, toMinute);
        bean.setTime(time);
        // Rebinds the row so the new time text shows.
        clickListener.adapter.notifyItemChanged(clickListener.position);
        // When the activity is finishing, the dismiss is skipped.
        if (((BaseActivity) dialog.getActivity()).isFinishing()) {
            return;
        }
        // Dismisses the adapter's stored dialog, the one opened last, rather than the dialog
        // passed in.
        clickListener.adapter.periodDialog.dismiss();
    }
}
