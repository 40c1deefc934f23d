/*
 * Shows time-period strings in rounded text views. A tap reports the bound position to the item
 * listener. A long press opens a confirmation dialog and, on confirm, reports the position to the
 * delete listener; the adapter does not remove the entry itself, so the caller must update the
 * data. Both listeners are called without a null check, so both must be set before the user can
 * touch a row.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import res.R;

public class ScheduleTimePeriodAdapter extends BaseSingleTypeAdapter<DetectWeekTimeBean, ScheduleTimePeriodAdapter.DetectTimePeriodViewHolder> {
    private OnDeleteListener deleteListener;
    private OnItemClickListener2 itemClickListener;

    public ScheduleTimePeriodAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindDataToViewHolder(DetectTimePeriodViewHolder holder, DetectWeekTimeBean detectWeekTimeBean, final int position) {
        holder.timeView.setText(detectWeekTimeBean.getTime());
        holder.timeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position was captured at bind time, so it stays correct only while the rows
                // have not shifted since that bind.
                showDeleteConfirmDialog(position);
                // Returning true consumes the long press, so releasing the finger does not
                // also run the click listener below.
                return true;
            }
        });
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public DetectTimePeriodViewHolder buildViewHolder(View view) {
        return new DetectTimePeriodViewHolder(view);
    }

    /**
     * Because the dialog is not cancelable, it closes only through its buttons. The cancel handler
     * casts mContext to BaseActivity, so this adapter needs a BaseActivity context, or cancelling
     * throws ClassCastException. It dismisses only while the dialog is showing and the activity is
     * not finishing.
     */
    protected void showDeleteConfirmDialog(final int position) {
        new CommonAlertDialog.Builder(mContext)
                .setMessage(R.string.delete_time_period_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // Only hands the captured position to the listener, which must remove the
                        // entry and refresh the list.
                        deleteListener.onDelete(position);
                    }
                }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        if (dialog.isShowing() && !((BaseActivity) mContext).isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the rounded time view so bindDataToViewHolder can set its text and its click and
     * long-click listeners directly.
     */
    public static class DetectTimePeriodViewHolder extends BaseViewHolder {
        private RoundTextView timeView;

        public DetectTimePeriodViewHolder(View view) {
            super(view);
            timeView = (RoundTextView) view.findViewById(R.id.tv_time_period);
        }
    }

    /**
     * 删除时间段监听
     */
    public interface OnDeleteListener{
        void onDelete(int position);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
