/*
 * Binds each database Channel row to its name, using the layout id given to the constructor. It
 * shows the divider under every row except the last, found by comparing position with getCount.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.db.Channel;

import resources6.ResourceIds;

public class DbChannelAdapter extends DHBaseAdapter<Channel> {
    public DbChannelAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder viewHolder, Channel item, final int position, ViewGroup parent) {
        TextView nameTxtView = (TextView) viewHolder.findViewById(ResourceIds.tv_channel_name);
        nameTxtView.setText(item.getName());
        viewHolder.findViewById(ResourceIds.channel_divider).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
