/*
 * Lays out a menu whose entries split the given width equally, and lets them be reordered by drag
 * through DragSwipeAdapter. Each move swaps two entries and saves the whole list through
 * DssConfigPreferencesUtils, while a dismiss only removes the entry. During binding,
 * item.getIndex() chooses the icon and the label, but the tint colour is chosen by the list
 * position. A tint therefore stays with its slot when entries are reordered.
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
import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;

public class HomeMenuAdapter extends BaseSingleTypeAdapter<NewMenuItem, HomeMenuAdapter.HomeModelOprationViewHolder> implements DragSwipeAdapter {

    /**
     * Indexed directly by item.getIndex(), so every index from 0 to 7 that appears in the data
     * needs an entry here.
     */
    private  String[] labels;
    private int width;

    /**
     * width is the pixel width that all entries share; it is divided in each bind.
     */
    public HomeMenuAdapter(int layoutId, String[] labels, int width) {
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
        // Removes two 14 dp and two 7 dp paddings, then divides by the entry count using integer
        // division. For example, if dp2px returns 42 and 21 and width is 1080, then (1080 − 84 −
        // 42) / 6 = 159 px per entry for six entries.
        int menuItemWidth = (width - DisplayUtil.dp2px(mContext, 14) * 2 - DisplayUtil.dp2px(mContext, 7) * 2) / datas.size();
        // The cast needs the container to be the item view placed directly in the RecyclerView.
        // The width is written into its existing params object.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
        layoutParams.width = menuItemWidth;
        // Index −10 is the add entry, with an empty title. Indices that match no case leave the
        // icon and title a recycled holder already had.
        switch (item.getIndex()) {
            case 0:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_favourite_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 1:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_photoprint_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 2:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_music_newui);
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
                viewHolder.iconView.setImageResource(DrawableRes2.btn_hotspot_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case 7:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_fileserver_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                break;
            case -10:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_add_newui);
                viewHolder.titleView.setText("");
                break;

            default:
                break;
        }
        // Colours follow the position, so the add entry is tinted too. Positions 8 and above get
        // no case, so a recycled holder keeps its earlier tint.
        switch (position){
            case 0:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_ff588c));
                break;
            case 1:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_197bea));
                break;
            case 2:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_00d38e));
                break;
            case 3:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_00b2dd));
                break;
            case 4:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_9a6ae9));
                break;
            case 5:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_65c102));
                break;
            case 6:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_ffbf20));
                break;
            case 7:
                viewHolder.iconView.setColorFilter(mContext.getResources().getColor(ColorRes2.c_ff8833));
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
            this.container = (LinearLayout) itemView.findViewById(ResourceIds.menu_item_container);
        }

    }
}
