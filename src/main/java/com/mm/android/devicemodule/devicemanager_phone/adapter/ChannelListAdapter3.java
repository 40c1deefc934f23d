/*
 * Binds rows of channel items for an alarm, each shown either as a switch or as an arrow with a
 * summary of channel names. A tap on a switch flips the item's selected flag and passes it to the
 * presenter. It then redraws, gives the presenter's setLoading whether every row is now selected,
 * records the change in AlarmSubscribeManager under the presenter's alarm id, and finally sends
 * the request. In arrow mode the summary lists the names of the item's channels, looked up in
 * ChannelDao by the current device's serial number.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device5.ChannelItem;
import app.face.AlarmSubscribeManager;
import resources6.DrawableRes2;
import resources6.ResourceIds;

public class ChannelListAdapter3 extends DHBaseAdapter<ChannelItem> {

    private boolean editable = false;
    private AlarmSubscribePresenter presenter;

    public ChannelListAdapter3(Context context, int layoutId, AlarmSubscribePresenter presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ChannelItem item, int position, ViewGroup parent) {
        TextView textV_title = (TextView)holder.findViewById(ResourceIds.textV_title);
        TextView textV_summary = (TextView)holder.findViewById(ResourceIds.textV_summary);
        final ImageView imgV_arrow = (ImageView)holder.findViewById(ResourceIds.imgV_arrow);
        holder.findViewById(ResourceIds.view_divider).setVisibility(View.GONE);
        TextView textV_editable = (TextView) holder.findViewById(ResourceIds.textV_editable);

        textV_title.setText(item.getName());
        // && binds tighter than ||, so a special alarm id is a switch even when editable is false,
        // while a detect alarm id becomes a switch only when editable is true.
        if(editable&&AlarmSubscribeManager.getInstance().isDetectAlarm(item.getId()) || AlarmSubscribeManager.getInstance().isSpecialAlarmId(item.getId())) {
            textV_summary.setText("");
            if(item.getChannels().size() > 0) {
                imgV_arrow.setSelected(true);
            }
            else {
                imgV_arrow.setSelected(false);
            }
            // The item's selected flag decides the switch state shown, and the click handler below
            // keeps it updated.
            imgV_arrow.setSelected(item.isSelected());
            imgV_arrow.setImageResource(DrawableRes2.alarm_switch_selector);
            imgV_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !v.isSelected(); //这里一定要取相反值
                    // The item flag must be set before isAllSelected runs below so that this row's
                    // new state is counted.
                    item.setSelected(isChecked);
                    presenter.applyAlarmSwitch(item.getId(), item.isSelected());
                    notifyDataSetChanged();
                    presenter.setLoading(isAllSelected());
                    // Records the change under the presenter's alarm id, not under this row's id.
                    AlarmSubscribeManager.getInstance().setAlarmChannel(presenter.getAlarmId(), item.isSelected());
                    presenter.sendAlarmRequest();
                }
            });
        }else{
            // Resets the image, so a recycled row that was a switch draws as an arrow again.
            imgV_arrow.setImageResource(DrawableRes2.alarm_list_arrow);
            if(item.getChannels().size() > 0) {
                // The DAO is opened for the current account's user name; channel numbers are then
                // resolved against the serial number of the device held by AlarmSubscribeManager.
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                StringBuffer buffer = new StringBuffer();
                // Names are joined by two spaces, and the break on the last index avoids a
                // trailing separator, e.g. two found channels A and B give "A  B". A channel not
                // found in the database is skipped and adds no name.
                for(int i = 0; i < item.getChannels().size(); i++) {
                    ChannelEntity channel = channelDao.getChannelBySNAndNum(AlarmSubscribeManager.getInstance().getDevice().getSN(), item.getChannels().get(i));
                    if (channel != null) {
                        buffer.append(channel.getName());
                        if(i == item.getChannels().size() - 1) {
                            break;
                        }
                        buffer.append("  ");
                    }
                }
                textV_summary.setText(buffer.toString());
            }
            else {
                textV_summary.setText("");
            }
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Also returns true for an empty list, because the loop finds no unselected item.
     */
    public boolean isAllSelected(){
        for (ChannelItem channelItem : getData()) {
            if (!channelItem.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every row's flag and redraws; it does not notify the presenter.
     */
    public void setAllSelected(boolean isSelected){
        for (ChannelItem channelItem : getData()) {
            channelItem.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }
}
