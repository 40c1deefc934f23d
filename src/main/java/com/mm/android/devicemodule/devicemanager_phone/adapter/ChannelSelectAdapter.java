/*
 * Binds alarm rows into a list and lets the user tick them. A row takes one of two forms. In the
 * first, a check icon appears, and tapping it flips the item's flag, sends the change to the
 * presenter and to the AlarmSubscribeManager singleton, redraws the list and reports the
 * select-all state. In the second, an indicator icon appears and the channel names for the row are
 * shown, looked up through ChannelDao by the manager's device SN. The selection-mode flag and the
 * items' checked flags are read on every bind, so changes to either show only after the list
 * redraws.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSettingPresenterImpl;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device2.AlarmItem2;
import image2.AlarmSubscribeManager;
import app.resources2.DrawableRes2;
import app.resources2.ResourceIds;

public class ChannelSelectAdapter extends DHBaseAdapter<AlarmItem2> {

    private boolean selectionMode = false;
    private AlarmSettingPresenterImpl presenter;

    public ChannelSelectAdapter(Context context, int layoutId, AlarmSettingPresenterImpl presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder helper, final AlarmItem2 item, int position, ViewGroup parent) {
        TextView tvName = (TextView) helper.findViewById(ResourceIds.item_name);
        TextView tvChannel = (TextView) helper.findViewById(ResourceIds.item_channel);
        ImageView ivSelect = (ImageView) helper.findViewById(ResourceIds.item_icon);
        View divider = helper.findViewById(ResourceIds.divider);
        divider.setVisibility(View.GONE);
        TextView subTitle = (TextView) helper.findViewById(ResourceIds.item_sub_title);

        tvName.setText(item.getName());

        // By operator precedence, storage alarms always get the check icon, while device alarms
        // get it only in selection mode. Every other row falls to the channel-name branch.
        if ((selectionMode && AlarmSubscribeManager.getInstance().isDeviceAlarm(item.getType())) || AlarmSubscribeManager.getInstance().isStorageAlarm(item.getType())) {
            tvChannel.setText("");
            if (item.getChannels().size() > 0) {
                ivSelect.setSelected(true);
            } else {
                ivSelect.setSelected(false);
            }
            // The icon's selected state ends up mirroring the item's checked flag, which the click
            // handler below relies on.
            ivSelect.setSelected(item.isChecked());
            ivSelect.setImageResource(DrawableRes2.ic_select_selector);
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected state was set from the flag when the row was bound, so
                    // negating it toggles the flag.
                    item.setChecked(!v.isSelected());
                    presenter.setAlarmChannel(item.getType(), item.isChecked());
                    // The list is redrawn before the select-all state is reported, so the toggled
                    // row shows its new state.
                    notifyDataSetChanged();
                    presenter.onSelectAllChanged(isAllChecked());
                    // The manager is updated with the presenter's current alarm type, not the
                    // row's type, before the subscribe status is reloaded.
                    AlarmSubscribeManager.getInstance().setChannelAlarm(presenter.getAlarmType(), item.isChecked());
                    presenter.loadSubscribeStatus();

                }
            });
        } else {
            ivSelect.setImageResource(DrawableRes2.ic_item_indicator);
            if (item.getChannels().size() > 0) {
                // The DAO instance is keyed by the app context and the account username.
                ChannelDao dao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                StringBuffer sb = new StringBuffer();
                // Channel numbers with no stored entity are skipped. A two-space separator follows
                // each found name except the one at the last index. For example, channels 1, 2, 3
                // named A, B, C give "A  B  C".
                for (int i = 0; i < item.getChannels().size(); i++) {
                    // The channel list holds channel numbers, cast to Integer for the lookup
                    // against the manager's current device.
                    ChannelEntity channelEntity = dao.getChannelBySNAndNum(AlarmSubscribeManager.getInstance().getDevice().getSN(), (Integer) item
                            .getChannels().get(i));
                    if (channelEntity != null) {
                        sb.append(channelEntity.getName());
                    } else {
                        continue;
                    }
                    if (i == item.getChannels().size() - 1) {
                        break;
                    } else {
                        sb.append("  ");
                    }
                }
                tvChannel.setText(sb.toString());
            } else {
                tvChannel.setText("");
            }
        }

    }

    /**
     * An empty list counts as all checked and returns true.
     */
    public boolean isAllChecked() {
        for (AlarmItem2 item : getData()) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public void setAllChecked(boolean checked) {
        for (AlarmItem2 item : getData()) {
            item.setChecked(checked);
        }
        // Redraws, so every row's icon reflects the new flag at once.
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        // Does not redraw the list, so callers must refresh it for rows to switch form.
        this.selectionMode = selectionMode;
    }
}
