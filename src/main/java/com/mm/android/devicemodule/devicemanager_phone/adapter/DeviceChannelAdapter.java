/*
 * Feeds an expandable list in which each Device is a group and the channels at the same index of
 * channelsByDevice are its children. A (group, child) pair marks the selected channel, and only
 * that child row shows its selected image. Group rows show the device name and an expanded or
 * collapsed indicator. Child rows show the channel name with a channel icon indented from the
 * left. IDs are plain positions, and hasStableIds reports false.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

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

import channelresources.DrawableIds;
import channelresources.ViewIds;

public class DeviceChannelAdapter extends BaseExpandableListAdapter {
	private Context context;

	private int groupLayoutRes;

	private int childLayoutRes;

	private List<Device> devices;

	/**
	 * Kept in step with devices: entry i holds the channels of device i, and a null entry counts
	 * as no children.
	 */
	private List<List<Channel>> channelsByDevice;

	/**
	 * Together with selectedChild it names the one child row that shows the selected mark; a pair
	 * that matches no row leaves every mark hidden.
	 */
	private int selectedGroup;

	private int selectedChild;

	public DeviceChannelAdapter(Context context, int groupLayoutRes, int childLayoutRes, List<Device> devices, List<List<Channel>> channelsByDevice, int selectedGroup, int selectedChild) {
		this.context = context;

		this.groupLayoutRes = groupLayoutRes;

		this.childLayoutRes = childLayoutRes;

		this.devices = devices;

		this.channelsByDevice = channelsByDevice;

		this.selectedGroup = selectedGroup;

		this.selectedChild = selectedChild;
	}

	/**
	 * Only stores the new pair; the caller must trigger a redraw, such as notifyDataSetChanged,
	 * before the mark moves.
	 */
	public void setSelection(int selectedGroup, int selectedChild) {
		this.selectedGroup = selectedGroup;

		this.selectedChild = selectedChild;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return channelsByDevice.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.getViewHolder(childLayoutRes, convertView, context, parent);

		TextView nameTxtView = (TextView) viewHolder.findViewById(ViewIds.tv_name);
		nameTxtView.setText(((Channel) getChild(groupPosition, childPosition)).getName());

		ImageView channelIconImg = (ImageView) viewHolder.findViewById(ViewIds.iv_icon);
		channelIconImg.setImageResource(DrawableIds.channel_icon);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelIconImg.getLayoutParams();
		// The 48 dp left margin indents the channel icon under its device. It is set on every
		// bind, and the cast needs a RelativeLayout parent.
		params.leftMargin = UIUtils.dip2px(context, 48);
		channelIconImg.setLayoutParams(params);

		ImageView channelSelectedImg = (ImageView) viewHolder.findViewById(ViewIds.iv_selected);
		// Example: with selection (1, 2) only the third channel of the second device shows the
		// mark.
		channelSelectedImg.setVisibility(selectedGroup == groupPosition && selectedChild == childPosition ? View.VISIBLE : View.GONE);

		return viewHolder.getConvertView();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list, a group index past its end and a null inner list each give zero
		// children.
		if (channelsByDevice == null) {
			return 0;
		} else if (groupPosition >= channelsByDevice.size()) {
			return 0;
		}
		return channelsByDevice.get(groupPosition) == null ? 0 : channelsByDevice.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return devices.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return devices == null ? 0 : devices.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.getViewHolder(groupLayoutRes, convertView, context, parent);

		TextView nameTxtView = (TextView) viewHolder.findViewById(ViewIds.tv_name);
		nameTxtView.setText(((Device) getGroup(groupPosition)).getDeviceName());

		ImageView statusImg = (ImageView) viewHolder.findViewById(ViewIds.iv_icon);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusImg.getLayoutParams();
		// The group icon is fixed at 12x12 dp, and its background follows isExpanded on each bind.
		params.width = UIUtils.dip2px(context, 12);
		params.height = UIUtils.dip2px(context, 12);
		statusImg.setLayoutParams(params);
		statusImg.setBackgroundResource(isExpanded ? DrawableIds.group_expanded : DrawableIds.group_collapsed);

		return viewHolder.getConvertView();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
