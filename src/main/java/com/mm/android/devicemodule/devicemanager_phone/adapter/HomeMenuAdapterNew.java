/*
 * Works like the other home menu adapters: entries split the given width equally and can be
 * dragged to reorder, and every swap is saved through DssConfigPreferencesUtils. Here only two 7
 * dp paddings are taken off the width, and no tint is applied. item.getIndex() alone chooses the
 * icon and the label.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;

import java.util.Collections;

import helper.DragSwipeAdapter;
import resources6.DrawableRes2;
import resources6.ResourceIds;

public class HomeMenuAdapterNew extends BaseSingleTypeAdapter<NewMenuItem, HomeMenuAdapterNew.HomeModelOprationViewHolder> implements DragSwipeAdapter {

    /**
     * Read at item.getIndex(), so it needs entries for every index from 0 to 7 that the data
     * holds.
     */
    private  String[] labels;
    private int width;

    public HomeMenuAdapterNew(int layoutId, String[] labels, int width) {
        super(layoutId);
        this.labels = labels;
        this.width = width;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getDatas(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        DssConfigPreferencesUtils.getInstance(mContext).seIndexMenu(getDatas());
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void bindDataToViewHolder(HomeModelOprationViewHolder viewHolder, NewMenuItem item, int position) {
        // For example, with width 1080 and dp2px(7) returning 21: (1080 − 42) / 6 = 173 px for six
        // entries. Integer division drops any leftover pixels.
        int menuItemWidth = (width - DisplayUtil.dp2px(mContext, 7) * 2) / datas.size();
        // The container must be the row's root view, because its params are cast to
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
        layoutParams.width = menuItemWidth;
        // Index −10 shows the add icon with an empty title. An unknown index leaves whatever a
        // recycled holder showed before.
        switch (item.getIndex()) {
            case 0:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_favourite_item_tab);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 1:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_photoprint_item_tab);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 2:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_music_tab);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 3:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_message_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 4:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_ipc_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 5:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_vto_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 6:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_hotspot_tab);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 7:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_fileserver_tab);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case -10:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_add_newui);
                viewHolder.titleView.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public HomeModelOprationViewHolder buildViewHolder(View itemView) {
        return new HomeModelOprationViewHolder(itemView);
    }


    public static class HomeModelOprationViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        private LinearLayout container;

        public HomeModelOprationViewHolder(final View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ResourceIds.menu_item_title);
            this.iconView = itemView.findViewById(ResourceIds.menu_item_icon);
            // container is not cast, so the layout must place a LinearLayout under this id or the
            // assignment fails at runtime.
            this.container = itemView.findViewById(ResourceIds.menu_item_container);
        }

    }
}
