/*
 * Lists ringtones and lets the user pick one by tapping its row, and only the picked row shows a
 * mark. The choice is kept as a position in selectedPosition. That field starts at 0, so the first
 * ring is marked until setSelectedPosition says otherwise.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import resources6.ResourceIds;

public class RingtoneAdapter extends DHBaseAdapter<RingstoneConfig.RingBean> {
    public RingtoneAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder viewHolder, RingstoneConfig.RingBean item, final int position, ViewGroup parent) {
        TextView nameTxtView = (TextView) viewHolder.findViewById(ResourceIds.tv_ring_name);
        final ImageView selectedImgView = (ImageView) viewHolder.findViewById(ResourceIds.iv_ring_selected);

        nameTxtView.setText(item.getName());

        // Reset to INVISIBLE first because rows are reused; INVISIBLE rather than GONE keeps the
        // mark's space so names stay aligned.
        selectedImgView.setVisibility(View.INVISIBLE);
        if (position == selectedPosition) {
            selectedImgView.setVisibility(View.VISIBLE);
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen does nothing; any other tap moves the
                // choice and redraws every row so the old mark is cleared.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }


    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the position, so the list does not redraw by itself.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
