/*
 * Shows menu entries two to a row: each entry's width is half of what is left after the paddings,
 * whatever the entry count. Its background is chosen by item.getIndex(), together with the icon
 * and the label. Drag moves swap entries and save the full order through DssConfigPreferencesUtils
 * after each step. Dismisses remove an entry without saving.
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

public class HomeMenuNewAdapter extends BaseSingleTypeAdapter<NewMenuItem, HomeMenuNewAdapter.HomeModelOprationViewHolder> implements DragSwipeAdapter {

    /**
     * Looked up at item.getIndex(), so indices 0 to 7 need matching entries.
     */
    private  String[] labels;
    private int width;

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
        // Takes off three 14 dp gaps and two 7 dp paddings, then halves the result. For example,
        // with width 1080 and dp2px returning 42 and 21: (1080 − 126 − 42) / 2 = 456 px.
        int menuItemWidth = (width - DisplayUtil.dp2px(mContext, 14) * 3 - DisplayUtil.dp2px(mContext, 7) * 2) / 2;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
        layoutParams.width = menuItemWidth;
        // Only indices 0, 1, 2, 6 and 7 set a background. The others are drawn with no background.
        viewHolder.container.setBackground(null);
        // Index −10 is the add entry, with no title. An unknown index keeps a recycled holder's
        // earlier icon and title, though the background has already been cleared.
        switch (item.getIndex()) {
            case 0:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_favourite3x);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                viewHolder.container.setBackground(mContext.getDrawable(DrawableRes2.bg_item_favourite));
                break;
            case 1:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_photoprint3x);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                viewHolder.container.setBackground(mContext.getDrawable(DrawableRes2.bg_item_photo));
                break;
            case 2:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_music3x);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                viewHolder.container.setBackground(mContext.getDrawable(DrawableRes2.bg_item_favourite));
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
                viewHolder.iconView.setImageResource(DrawableRes2.btn_hotspot_item_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                viewHolder.container.setBackground(mContext.getDrawable(DrawableRes2.bg_item_photo));
                break;
            case 7:
                viewHolder.iconView.setImageResource(DrawableRes2.btn_fileserver_item_newui);
                viewHolder.titleView.setText(labels[item.getIndex()]);
                viewHolder.container.setBackground(mContext.getDrawable(DrawableRes2.bg_item_favourite));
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
            this.container = itemView.findViewById(ResourceIds.menu_item_container);
        }

    }

    /**
     * Stores the label array and the total pixel width that each bind splits into two columns.
     */
    protected HomeMenuNewAdapter(int layoutId, String[] labels, int width) {
        super(layoutId);
        this.labels = labels;
        this.width = width;
    }
}
