package com.mm.android.mobilecommon.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

/**
 * The live view's tip that a device's storage card is in error: repair it, or close the tip; the
 * "no more reminders" check is reported either way, for the screen to keep for the day.
 */
public class SDCardDialog extends BaseDialogFragment {

    public interface ClickFunctionListener {
        void fixSDcard();

        void notRemindToday(boolean isNotRemindToday);
    }

    private ClickFunctionListener mListener;

    public SDCardDialog setClickFunctionListener(ClickFunctionListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final CheckBox notRemind = new CheckBox(requireContext());
        notRemind.setText(R.string.no_more_reminders);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sdcard_state_title)
                .setMessage(R.string.sd_card_error)
                .setView(notRemind)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.notRemindToday(notRemind.isChecked());
                    }
                })
                .setPositiveButton(R.string.sdcard_fix, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.notRemindToday(notRemind.isChecked());
                        mListener.fixSDcard();
                    }
                })
                .create();
    }
}
