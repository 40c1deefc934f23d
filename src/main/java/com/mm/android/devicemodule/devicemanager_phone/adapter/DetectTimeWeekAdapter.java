/*
 * Shows a list of strings with exactly one selected position, which starts at the first item, and
 * draws each row with selected or unselected colors. Tapping a different row moves the selection,
 * rebinds the old and new rows so both redraw, and reports the new position to the listener.
 * Tapping the row that is already selected does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import resources6.ColorRes2;
import resources6.ResourceIds;

public class DetectTimeWeekAdapter extends BaseSingleTypeAdapter<String, DetectTimeWeekAdapter.DetectTimeWeekViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any tap. The value is never checked against
     * the data size.
     */
    private int selectPosition = 0;
    private OnWeekSelectListener listener;

    public DetectTimeWeekAdapter(int layoutId) {
        super(layoutId);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void bindDataToViewHolder(DetectTimeWeekViewHolder holder, String text, final int position) {
        // Null or empty text leaves whatever the view already showed, which on a recycled row is
        // an earlier label.
        if (StringUtils.notNullNorEmpty(text)) {
            holder.textView.setText(text);
        }

        if (selectPosition == position) {
            applySelectedStyle(holder);
        } else {
            applyUnselectedStyle(holder);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early, so the listener is not told about a tap on the current selection.
                if (selectPosition == position) {
                    return;
                }
                // Both the old and the new positions are marked changed, so each rebinds against
                // the updated selectPosition.
                notifyItemChanged(selectPosition);
                selectPosition = position;
                notifyItemChanged(position);
                // The listener is called with no null check, so it has to be set before a row
                // other than the selected one can be tapped.
                listener.onWeekSelect(position);
            }
        });
    }

    /**
     * Colors go both on the view and on its delegate, and the pressed background and text colors
     * differ from the normal ones.
     */
    private void applySelectedStyle(DetectTimeWeekViewHolder holder) {
        holder.textView.setBackgroundColor(mContext.getResources().getColor(ColorRes2.CFFFFFFFF));
        holder.textView.getDelegate().setBackgroundColor(mContext.getResources().getColor(ColorRes2.CFFFFFFFF));
        holder.textView.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(ColorRes2.CFFEAEAF1));
        holder.textView.setTextColor(mContext.getResources().getColor(ColorRes2.FF1C1A30));
        holder.textView.getDelegate().setTextColorPressed(mContext.getResources().getColor(ColorRes2.CFF5AA5FF));
    }

    /**
     * Sets no pressed background, so only the normal background and the text colors change here.
     */
    private void applyUnselectedStyle(DetectTimeWeekViewHolder holder) {
        holder.textView.setBackgroundColor(mContext.getResources().getColor(ColorRes2.CFFF2F2F6));
        holder.textView.getDelegate().setBackgroundColor(mContext.getResources().getColor(ColorRes2.CFFF2F2F6));
        holder.textView.getDelegate().setTextColorPressed(mContext.getResources().getColor(ColorRes2.CFF93939E));
        holder.textView.setTextColor(mContext.getResources().getColor(ColorRes2.CFF93939E));
    }

    @Override
    public DetectTimeWeekViewHolder buildViewHolder(View view) {
        return new DetectTimeWeekViewHolder(view);
    }

    public static class DetectTimeWeekViewHolder extends BaseViewHolder {

        private RoundTextView textView;

        public DetectTimeWeekViewHolder(View view) {
            super(view);
            textView = view.findViewById(ResourceIds.week_tv);
        }
    }

    public void setOnWeekSelectListener(OnWeekSelectListener listener) {
        this.listener = listener;
    }

    public interface OnWeekSelectListener {
        void onWeekSelect(int position);
    }
}
