/*
 * Binds items that carry their own icon resource and title into the menu rows. The first row gets
 * a 19 dp left margin. Drag moves swap entries in memory, and dismisses remove them. This adapter
 * saves nothing about the order.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import state.HomeModelItem;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.Collections;

import helper.DragSwipeAdapter;
import resources6.ResourceIds;

public class HomeModelAdapter extends BaseSingleTypeAdapter<HomeModelItem, HomeModelAdapter.HomeModelOprationViewHolder> implements DragSwipeAdapter {

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getDatas(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void bindDataToViewHolder(HomeModelOprationViewHolder viewHolder, HomeModelItem item, int position) {
        // The margin is set in both branches because holders are recycled. A holder first bound at
        // position 0 would otherwise keep its 19 dp margin at any other position.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
            layoutParams.leftMargin = UIUtils.dp2px(mContext, 19.0F);
            viewHolder.container.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
            layoutParams.leftMargin = 0;
            viewHolder.container.setLayoutParams(layoutParams);
        }
        // The icon and title come straight from the item, so no index or label table is involved.
        viewHolder.iconView.setImageResource(item.getImageResId());
        viewHolder.titleView.setText(item.getTitle());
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

    /**
     * Passes 0 to the base constructor as the layout id.
     */
    protected HomeModelAdapter() {
        super(0);
    }
}
