/*
 * Binds each Channel to a row that shows a fixed channel icon and the channel's name, with the
 * check image hidden. BaseMvpAdapter supplies the row handling, and the presenter arrives through
 * initPresenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SimpleChannelPresenter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class ChannelListAdapter2 extends BaseMvpAdapter<SimpleChannelPresenter, Channel> {

    public ChannelListAdapter2(int layoutResId, List<Channel> channels, Context context) {
        super(layoutResId, channels, context);
    }

    @Override
    public void convert(ViewHolder holder, Channel channel, int i, ViewGroup parent) {
        // The three views are looked up on every bind. A layout without any of these ids would
        // make the later calls fail on null.
        final ImageView channelImg = (ImageView) holder.findViewById(ResourceIds.item_icon);
        final TextView channelName = (TextView) holder.findViewById(ResourceIds.item_title);
        final ImageView channelState = (ImageView) holder.findViewById(ResourceIds.item_check);

        channelImg.setImageResource(DrawableRes2.channel_icon);
        channelName.setText(channel.getName());
        // GONE rather than INVISIBLE, so the check image takes no space in the row.
        channelState.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter(SimpleChannelPresenter mPresenter) {
        // The presenter is stored in the inherited mPresenter field, and convert does not read it.
        this.mPresenter = mPresenter;
    }
}
