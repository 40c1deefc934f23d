/*
 * Shows ring entries by name using BaseQuickAdapter. The showFooter flag is fixed at construction
 * and picks one of two row styles. When it is true, the action button and selected view show and
 * the bottom view is hidden. When it is false, the action button and selected view are hidden, and
 * the bottom view is hidden only on the last row. The action button is registered as a child click
 * view, so its taps arrive through the library's child-click listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import res.R;

public class QuickResponseAdapter extends BaseQuickAdapter<RingstoneConfig.RingBean, BaseViewHolder> {

    private boolean showFooter = false;

    public QuickResponseAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    public QuickResponseAdapter(int layoutResId, boolean showFooter) {
        super(layoutResId);
        this.showFooter = showFooter;
        addChildClickViewIds(R.id.view_action_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RingstoneConfig.RingBean ringBean) {
        holder.setText(R.id.tv_content, ringBean.getName());
        if (showFooter){
            holder.setGone(R.id.view_action_btn, false)
                  .setGone(R.id.view_bottom_in_item,true)
                  .setGone(R.id.view_selected, false);
        } else {
            holder.setGone(R.id.view_action_btn, true)
                  .setGone(R.id.view_bottom_in_item, getItemPosition(ringBean) == getData().size() - 1)
                  .setGone(R.id.view_selected, true);
        }
    }
}
