/*
 * Shows alarm channels in one of two modes. With selectMode off, each row has a check; tapping it
 * flips the channel, asks the presenter to save the whole list, redraws, and passes the
 * isAllSelected result to presenter.toggleAlarm. With selectMode on, the check becomes a
 * non-clickable indicator, and the row looks up the channel's face databases in the
 * AlarmSubscribeManager map keyed by channel id.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device5.ChannelItem2;
import app.face.AlarmSubscribeManager;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmChannelPresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.util.List;
import java.util.Map;

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class FaceListAdapter extends DHBaseAdapter<ChannelItem2> {

    /**
     * Starts false, so rows are checkable until setSelectMode(true) is called.
     */
    private boolean selectMode = false;
    private AlarmChannelPresenter presenter;

    public FaceListAdapter(Context context, int layoutResId, AlarmChannelPresenter presenter) {
        super(context, layoutResId);
        this.presenter = presenter;
    }

    @Override public void convert(DHBaseViewHolder holder, final ChannelItem2 item, int position, ViewGroup parent) {
        TextView name = (TextView) holder.findViewById(ResourceIds.groupName);
        TextView personCount = (TextView) holder.findViewById(ResourceIds.groupDetail);
        final ImageView checkLayout = (ImageView) holder.findViewById(ResourceIds.selectIcon);
        View divider = holder.findViewById(ResourceIds.divider);

        name.setText(item.getName());
        divider.setVisibility(View.GONE);

        if (selectMode) {
            checkLayout.setImageResource(DrawableRes2.itemIndicator);
            // Rows are recycled and may carry the listener set in the other mode, so the listener
            // and the clickable flag are cleared here.
            checkLayout.setOnClickListener(null);
            checkLayout.setClickable(false);
            Map<?, ?> faceDbMap = AlarmSubscribeManager.getInstance().getFaceDbMap();
            List<FaceDBInfo> faceDBInfos = (List<FaceDBInfo>) faceDbMap.get(item.getChannelId());
            if (faceDBInfos != null && faceDBInfos.size() > 0) {
                for (int position1 = 0; position1 < faceDBInfos.size(); position1++) {
                    FaceDBInfo faceDBInfo = faceDBInfos.get(position1);
                    String groupName = faceDBInfo.getGroupName();
                    if (position1 == faceDBInfos.size() - 1) {
                        break;
                    }
                }
            } else {
                // A channel with no entry in the map, or with an empty list, gets its detail text
                // cleared so a recycled row shows nothing stale.
                personCount.setText("");
            }
        } else {
            boolean isChecked = item.isSelected();
            checkLayout.setSelected(isChecked);
            checkLayout.setImageResource(DrawableRes2.checkSelector);
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Flips from the view's drawn state. Saving runs before the redraw and before
                    // toggleAlarm, so the presenter stores a list that already includes this
                    // change.
                    item.setSelected(!v.isSelected());
                    presenter.saveAlarmChannels(mData);
                    notifyDataSetChanged();
                    presenter.toggleAlarm(isAllSelected());
                }
            });
        }
    }

    /**
     * Stops at the first unselected item. An empty list returns true, since no item fails the
     * check.
     */
    public boolean isAllSelected() {
        List<ChannelItem2> channelItems = getData();
        boolean allSelected = true;
        for (ChannelItem2 e : channelItems) {
            if (!e.isSelected()) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    /**
     * Only changes flags and redraws; it neither saves through the presenter nor calls
     * toggleAlarm.
     */
    public void selectAll(boolean isSelected) {
        List<ChannelItem2> channelItems = getData();
        for (ChannelItem2 e : channelItems) {
            e.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the caller must notify the adapter for the mode switch to show.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
