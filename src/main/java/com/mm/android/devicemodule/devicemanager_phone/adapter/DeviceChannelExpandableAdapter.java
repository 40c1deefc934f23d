/*
 * Binds a two-level list of devices and their channels to an expandable list. Each device is drawn
 * as a group row with an expand or collapse arrow, and each channel as an indented child row, with
 * a check mark on the one selected pair. Callers pass parallel lists where children.get(i) holds
 * the channels of groups.get(i). The count methods tolerate null or short lists, but getGroup and
 * getChild index directly. The selection is a group and child position pair, set at construction
 * or through setSelectedPosition.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import listresources.ListDrawables;
import listresources.ListIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

public class DeviceChannelExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private int groupLayout;
    private int childLayout;
    private List<Device> groups;
    private List<List<Channel>> children;
    /**
     * Position pair of the checked channel. A pair that matches no row, such as a negative index,
     * leaves every check mark hidden.
     */
    private int selectGroupPos;
    private int selectChildPos;

    public DeviceChannelExpandableAdapter(Context context, int groupLayout, int childLayout, List<Device> groups, List<List<Channel>> children, int selectGroupPos, int selectChildPos) {
        this.context = context;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        this.groups = groups;
        this.children = children;
        this.selectGroupPos = selectGroupPos;
        this.selectChildPos = selectChildPos;
    }

    /**
     * Only stores the pair. The visible check marks change the next time getChildView runs for
     * each row.
     */
    public void setSelectedPosition(int groupPos, int childPos) {
        selectGroupPos = groupPos;
        selectChildPos = childPos;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list, or a null or missing inner list, counts as zero channels. For
        // example, three devices with a two-entry children list give group 2 no child rows.
        if (children == null) {
            return 0;
        } else if (groupPosition >= children.size()) {
            return 0;
        } else if (children.get(groupPosition) == null) {
            return 0;
        } else {
            return children.get(groupPosition).size();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds reports false, so an id does not follow a
        // channel if the lists are reordered.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.getViewHolder(childLayout, convertView, context, parent);
        TextView tv = (TextView)vh.findViewById(ListIds.item_name);
        Channel item = (Channel) getChild(groupPosition, childPosition);
        tv.setText(item.getName());
        ImageView icon = (ImageView)vh.findViewById(ListIds.item_icon);
        icon.setImageResource(ListDrawables.channel_icon);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        // Indents the channel icon by 48f passed through UIUtils.dip2px, so channel rows sit under
        // their device row.
        param.leftMargin = UIUtils.dip2px(context,48f);
        icon.setLayoutParams(param);

        ImageView select = (ImageView) vh.findViewById(ListIds.item_check);
        // Both visibility states are set because a row passed back in as convertView may still
        // carry another row's check state.
        if (selectGroupPos == groupPosition && selectChildPos == childPosition) {
            select.setVisibility(View.VISIBLE);
        }
        else {
            select.setVisibility(View.GONE);
        }
        return vh.getConvertView();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.getViewHolder(groupLayout, convertView, context, parent);
        TextView tv = (TextView) vh.findViewById(ListIds.item_name);
        Device item = (Device) getGroup(groupPosition);
        tv.setText(item.getDeviceName());
        ImageView icon = (ImageView) vh.findViewById(ListIds.item_icon);
        // Forces the group icon to a 12f by 12f square. The arrow is set as a background, so it is
        // drawn to fill that size.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        param.width = UIUtils.dip2px(context, 12f);
        param.height = UIUtils.dip2px(context, 12f);
        icon.setLayoutParams(param);
        // isExpanded comes from the list view, so the arrow follows expansion without any state
        // kept in this adapter.
        if (isExpanded)
        {
            icon.setBackgroundResource(ListDrawables.group_expanded);
        }
        else {
            icon.setBackgroundResource(ListDrawables.group_collapsed);
        }
        return vh.getConvertView();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every channel row accepts clicks, so the host list can report a child click for any
        // channel.
        return true;
    }
}
