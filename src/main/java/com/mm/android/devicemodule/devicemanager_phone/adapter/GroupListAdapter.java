/*
 * Shows favourite groups and their channels in one flat list: a row with a channel list is drawn
 * as a group header, and a row without one as a channel. In multiple-choice mode, tapping a row's
 * check switches it between all and none. updateGroupState then keeps group and channel rows that
 * share a name, compared case-insensitively, in step; the list redraws, and an EventBus event
 * carries the clicked position. getGroups and setGroups hand the same list reference back and
 * forth, so state changes made here are visible to the holder of that list.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.ConstantHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;

public class GroupListAdapter extends BaseAdapter {

    int collapsedIcon = DrawableRes2.arrowCollapsed;
    int expandedIcon = DrawableRes2.arrowExpanded;
    int allSelectedIcon = DrawableRes2.checkAll;
    int halfSelectedIcon = DrawableRes2.checkHalf;
    int noSelectedIcon = DrawableRes2.checkNone;

    /**
     * Stores an ordinal of DeviceListChooseMode; checks and their click handling are active only
     * while it equals the multiple mode.
     */
    int selectMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();
    private int layoutRes;
    private Context context;
    private List<Group> groups;

    public GroupListAdapter(int layoutRes, List<Group> groups, Context context) {
        this.groups = groups;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * For a channel row, the header is the last non-channel row with the same name, and size
     * counts same-named channel rows that are fully selected. The header becomes none at 0, all
     * when size equals its channel list size, and half otherwise; for example, 3 channels with 2
     * selected gives half. If no header matches, nothing changes. For a non-channel row, its state
     * is copied onto every row with that name, including its channels.
     */
    private void updateGroupState(Group group) {
        String groupName = group.getGroupName();
        if (group.isChannel()) {
            Group parentGroup = null;
            int size = 0;
            for (Group group1 : groups) {
                if ((!group1.isChannel()) && group1.getGroupName().equalsIgnoreCase(groupName)) {
                    parentGroup = group1;
                }

                if (group1.isChannel() && group1.getGroupName().equalsIgnoreCase(groupName) && group1.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
                    size++;
                }
            }
            if (parentGroup == null) return;
            // A header with a null channel list can never reach all, so any nonzero count makes it
            // half.
            parentGroup.setSelectState(size == 0 ? ListElement.SELECT_STATE.NO_SELECTED : (parentGroup.getChannelListElements() != null && parentGroup.getChannelListElements().size() == size) ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.HALF_SELECTED);
        } else {
            for (Group group1 : groups) {
                if (group1.getGroupName().equalsIgnoreCase(groupName)) {
                    group1.setSelectState(group.getSelectState());
                }
            }
        }
    }

    private void onItemCheckClicked(Group item, int position, View v) {
        // Half and none both go to all, so a click never sets half directly; half only comes from
        // updateGroupState.
        if (item.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
            item.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
        } else {
            item.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
        }
        updateGroupState(item);
        notifyDataSetChanged();

        // The event carries only the clicked adapter position, under the key "position".
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.FAVORITE_CLICK_MULTIPLE_CODE, bundle));
    }


    public int getSelectMode() {
        return selectMode;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * Stores the given list reference rather than a copy, and redraws at once.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            vh = new GroupViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }

        final Group item = groups.get(position);

        vh.arrowView.setVisibility(View.GONE);

        if (position == groups.size() - 1) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }

        // Recycled rows keep earlier settings, so the icon, check, text colour, state text, text
        // size and background are reset on each bind.
        vh.onlineIcon.setVisibility(View.VISIBLE);
        vh.checkView.setVisibility(View.VISIBLE);
        vh.nameView.setTextColor(context.getResources().getColorStateList(ColorRes2.itemText));
        vh.stateView.setVisibility(View.GONE);
        vh.nameView.setTextSize(18);
        vh.background.setBackgroundResource(DrawableRes2.itemBackground);

        if (selectMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
            vh.checkView.setVisibility(View.VISIBLE);
            // The lambda captures this row's item and position, so each bind in multiple mode
            // replaces the listener a recycled view carried.
            vh.checkView.setOnClickListener(v -> onItemCheckClicked(item, position, v));
        } else {
            vh.checkView.setVisibility(View.GONE);
        }

        int i;
        switch (item.getSelectState()) {
            case ALL_SELECTED:
                i = allSelectedIcon;
                break;
            case HALF_SELECTED:
                i = halfSelectedIcon;
                break;
            // An unknown state falls through to the empty check icon, the same as NO_SELECTED.
            default:
			case NO_SELECTED:
                i = noSelectedIcon;
                break;
        }
        vh.checkView.setImageResource(i);

        if (item.getChannelListElements() != null) {
            vh.nameView.setText(item.getGroupName());
            vh.arrowView.setVisibility(View.VISIBLE);
            // For headers, isSelected() picks the expanded or collapsed arrow. A header with no
            // channels gets an INVISIBLE arrow, which still takes up space, so its name sits where
            // it would beside a visible arrow.
            if (item.getChannelListElements().size() > 0) {
                vh.arrowView.setImageResource(item.isSelected() ? expandedIcon : collapsedIcon);
            } else {
                vh.arrowView.setImageResource(expandedIcon);
                vh.arrowView.setVisibility(View.INVISIBLE);
            }

            vh.onlineIcon.setVisibility(View.GONE);

        } else {

            vh.nameView.setText(item.getChannelName());
            vh.arrowView.setVisibility(View.GONE);
            // Channel rows show the online icon or the unavailable icon according to
            // isChannelOnline().
            vh.onlineIcon.setImageResource(item.isChannelOnline() ? DrawableRes2.deviceOnline : DrawableRes2.deviceUnavailable);
            vh.onlineIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class GroupViewHolder {
        ImageView arrowView;
        ImageView onlineIcon;
        TextView nameView;
        ImageView checkView;
        TextView stateView;
        View divider;
        View background;

        public GroupViewHolder(View view) {
            arrowView = (ImageView) view.findViewById(ResourceIds.expandArrow);
            onlineIcon = (ImageView) view.findViewById(ResourceIds.typeIcon);
            nameView = (TextView) view.findViewById(ResourceIds.nameText);
            checkView = (ImageView) view.findViewById(ResourceIds.checkIcon);
            stateView = (TextView) view.findViewById(ResourceIds.stateText);
            divider = view.findViewById(ResourceIds.divider);
            background = view.findViewById(ResourceIds.itemLayout);
        }
    }
}
