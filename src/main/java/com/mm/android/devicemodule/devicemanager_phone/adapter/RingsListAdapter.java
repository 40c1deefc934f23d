/*
 * Shows the available rings as a single-choice list, where each row shows its name and a tick when
 * checked. A tap marks as checked only the ring whose index matches the tapped one, asks the
 * presenter to apply that index, and then redraws the list. The checked flags live on the
 * RingsInfo items, so they outlast view recycling.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingListPresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import resources6.ResourceIds;

public class RingsListAdapter extends DHBaseAdapter<RingsInfo> {
    RingListPresenter presenter;

    public RingsListAdapter(Context context, int layoutId, RingListPresenter presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final RingsInfo ringsInfo, int position, ViewGroup parent) {
        final RelativeLayout rel_listitem = (RelativeLayout) holder.findViewById(ResourceIds.rel_listitem);
        final TextView txtV_name = (TextView) holder.findViewById(ResourceIds.txtV_name);
        final ImageView imgV_select = (ImageView) holder.findViewById(ResourceIds.imgV_select);
        txtV_name.setText(ringsInfo.getRingsName());
        // Unchecked rows hide the tick but keep its space.
        imgV_select.setVisibility(ringsInfo.isChecked() ? View.VISIBLE : View.INVISIBLE);
        rel_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RingsInfo item : getData()) {
                    // Matching is by index, so two rings that share an index would both end up
                    // checked.
                    item.setChecked(item.getIndex() == ringsInfo.getIndex());
                }
                // The presenter is called before the redraw; the flags are already updated at that
                // point.
                presenter.applyRings(ringsInfo.getIndex());
                notifyDataSetChanged();
            }
        });
    }
}
