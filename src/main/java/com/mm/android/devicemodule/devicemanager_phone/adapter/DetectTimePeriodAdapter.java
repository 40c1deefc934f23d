/*
 * Lists DetectWeekTimeBean rows, each with a period text and an on/off switch. Tapping the switch
 * flips the bean's open flag between 1 and 0 and rebinds that row. Tapping the text goes to
 * PeriodClickListener, which parses the period and calls showPeriodDialog. Then
 * PeriodConfirmListener checks the choice with isValidPeriod, writes it back and dismisses the
 * dialog kept in periodDialog. mContext has to be a BaseActivity, because the dialog is shown
 * through its fragment manager.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import resources6.ResourceIds;
import resources6.StringRes2;

public class DetectTimePeriodAdapter extends BaseSingleTypeAdapter<DetectWeekTimeBean, DetectTimePeriodAdapter.DetectTimePeriodViewHolder> {

    public DetectTimePeriodAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Each showPeriodDialog call replaces this field, and PeriodConfirmListener dismisses whatever
     * dialog it holds at confirm time.
     */
    PeriodSelectDialog periodDialog;

    final void showPeriodDialog(int fromHour, int fromMinute,
                                int toHour, int toMinute, PeriodSelectDialog.PeriodSelectListener listener) {
        periodDialog = new PeriodSelectDialog();
        // A null listener still shows the dialog, but nothing handles the confirmed choice.
        if (listener != null) {
            periodDialog.setPeriodSelectListener(listener);
        }
        // The four values seed the dialog with the row's current start and end times.
        Bundle args = new Bundle();
        args.putString("commonSelectDialogTitle", mContext.getString(StringRes2.detect_period_select_title));
        args.putInt("BEGIN_HOUR", fromHour);
        args.putInt("BEGIN_MINUTE", fromMinute);
        args.putInt("END_HOUR", toHour);
        args.putInt("END_MINUTE", toMinute);
        periodDialog.setArguments(args);

        periodDialog.show(((BaseActivity) mContext).getSupportFragmentManager(),
                "DetectTimeSelectDialog");
    }

    /**
     * Accepts only an end strictly after the start within one day. For example, 08:30 to 08:45
     * passes since 45 - 30 > 0, 08:30 to 08:30 fails, and 22:00 to 02:00 fails because the end
     * hour is lower, so ranges past midnight are rejected.
     */
    final boolean isValidPeriod(int fromHour, int fromMinute, int toHour, int toMinute) {
        if (toHour > fromHour) {
            return true;
        } else if (toHour == fromHour) {
            return toMinute - fromMinute > 0;
        } else {
            return false;
        }
    }

    @Override
    public void bindDataToViewHolder(final DetectTimePeriodViewHolder holder, final DetectWeekTimeBean data, final int position) {
        holder.timeText.setText(data.getTime());
        // Only an open value of 1 counts as on, and any other value is drawn as off.
        if (data.getOpen() == 1) {
            holder.switchView.setTag("on");
            holder.switchView.setSelected(true);
        } else {
            holder.switchView.setTag("off");
            holder.switchView.setSelected(false);
        }
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed in place, and notifyItemChanged rebinds the row so the
                // selected state follows the new value.
                if (data.getOpen() == 1) {
                    data.setOpen(0);
                    holder.switchView.setTag("off");
                } else {
                    data.setOpen(1);
                    holder.switchView.setTag("on");
                }
                notifyItemChanged(position);
            }
        });
        // A fresh listener per bind carries this row's position into the parse, dialog and confirm
        // chain.
        holder.timeText.setOnClickListener(new PeriodClickListener(this, position));
    }

    @Override
    public DetectTimePeriodViewHolder buildViewHolder(View view) {
        return new DetectTimePeriodViewHolder(view);
    }

    public static class DetectTimePeriodViewHolder extends BaseViewHolder {

        private RoundTextView timeText;
        private ImageView switchView;

        public DetectTimePeriodViewHolder(View view) {
            super(view);
            timeText = view.findViewById(ResourceIds.week_period_tv);
            switchView = view.findViewById(ResourceIds.iv_switch);
        }
    }
}
