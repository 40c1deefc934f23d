/*
 * Adapter for a list of RingBean entries whose rows show only each entry's name; the layout
 * resource given to the constructor goes to the base adapter, and each holder finds its name text
 * view once when it is created.
 */
package com.mm.android.chb.playmodule.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import app.ids.IdRes2;

public class BottomOptionListAdapter extends BaseSingleTypeAdapter<RingstoneConfig.RingBean, BottomOptionListAdapter.BottomOptionListViewHolder> {

    public BottomOptionListAdapter(int layoutResource) {
        super(layoutResource);
    }

    @Override
    public void bindDataToViewHolder(BottomOptionListViewHolder holder, RingstoneConfig.RingBean ringBean, int position) {
        // A null entry skips binding, so the row keeps whatever text it already had.
        if(ringBean != null) {
            holder.nameView.setText(ringBean.getName());
        }
    }

    @Override
    public BottomOptionListViewHolder buildViewHolder(View view) {
        return new BottomOptionListViewHolder(view);
    }

    public static class BottomOptionListViewHolder extends BaseViewHolder{

        private TextView nameView;

        public BottomOptionListViewHolder(View viewResource) {
            super(viewResource);
            // The row layout must contain a TextView with id tv_name.
            nameView = (TextView) viewResource.findViewById(IdRes2.tv_name);
        }
    }
}
