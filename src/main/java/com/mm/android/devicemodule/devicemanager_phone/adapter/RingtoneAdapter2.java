/*
 * Shows RingsInfo entries as ringtone rows with a check image. A row click reports the ring to
 * OnRingSelectListener, then marks checked every item whose index equals the clicked one, unchecks
 * the rest, and redraws. selectedPosition, set through setSelectedPosition, decides whether rows
 * show the ring's own name or fixed labels chosen by index.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import java.util.List;

import resources6.ResourceIds;

public class RingtoneAdapter2 extends DHBaseAdapter<RingsInfo> {

    public interface OnRingSelectListener {
        void onRingSelected(RingsInfo info);
    }

    private OnRingSelectListener listener;
    /**
     * Stays -1 until setSelectedPosition is called. Any value other than 24 shows the fixed
     * labels.
     */
    private int selectedPosition = -1;

    public RingtoneAdapter2(Context context, int layoutResId, OnRingSelectListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder dh, final RingsInfo info, int pos, ViewGroup parent) {
        View ringtoneView = dh.findViewById(ResourceIds.ringtone_item);
        TextView ringtoneTV = (TextView) dh.findViewById(ResourceIds.ringtone_name);
        ImageView select = (ImageView) dh.findViewById(ResourceIds.ringtone_check);
        View dividerView = dh.findViewById(ResourceIds.ringtone_divider);

        String name = "";
        // At 24, the ring's own name is shown. Otherwise, indexes 0 to 2 get the fixed labels
        // "Ringtone 1" to "Ringtone 3", and other indexes show an empty name.
        if (selectedPosition == 24) {
            name = info.getRingsName();
            ringtoneTV.setText(name);
        } else {
            if (info.getIndex() == 0) {
                name = "Ringtone 1";
                ringtoneTV.setText(name);
            } else if (info.getIndex() == 1) {
                name = "Ringtone 2";
                ringtoneTV.setText(name);
            } else if (info.getIndex() == 2) {
                name = "Ringtone 3";
                ringtoneTV.setText(name);
            } else {
                ringtoneTV.setText(name);
            }
        }

        // The check image follows the item's checked flag through its selected state.
        select.setSelected(info.isChecked());

        // Only the last row hides its divider.
        if (pos == getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        ringtoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the check state still updates.
                if (listener != null) {
                    listener.onRingSelected(info);
                }

                // Mutates the shared data list in place and matches by index, not position. Two
                // items with the same index would both end up checked.
                List<RingsInfo> checkInfos = getData();
                for (RingsInfo item : checkInfos) {
                    if (item.getIndex() == info.getIndex()) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
                // A full redraw is needed because rows other than the clicked one may have changed
                // their check state.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only read during binding, so a change shows once rows are rebound.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }
}
