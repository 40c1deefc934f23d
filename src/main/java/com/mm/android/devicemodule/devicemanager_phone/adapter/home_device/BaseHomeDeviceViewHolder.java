/*
 * Binds the parts of a home-screen device card that every card type shares, and leaves the rest to
 * subclasses. A call to bindViewHolder goes through bindHolder, which runs bindDevice and then the
 * abstract bindContent. The constructor keeps the adapter's element list, device list, listener
 * and mode. In "home_mode_list" mode a position indexes the element list and is mapped to a device
 * by id; in any other mode it indexes the device list directly. bindDevice sets currentDevice,
 * which isExpandable and the channel-list helpers read, so it must run before them; expand state
 * lives on each ListElement.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ExpandIndicator;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.StringRes2;

/**
 * Subclasses supply bindContent and assign the view fields; the shared helpers here only
 * null-check some of those views.
 */
public abstract class BaseHomeDeviceViewHolder extends HomeDeviceAdapter.HomeDeviceViewHolder {

    HomeDeviceAdapter adapter;

    public TextView deviceNameText;
    public View playButton;
    public ImageView moreButton;

    public TextView shareTipText;
    public ImageView shareTipIcon;
    public RelativeLayout depositLayout;
    public RelativeLayout shareTipLayout;
    public RelativeLayout shareLayout;

    public TextView receiveShareText;
    public TextView depositText;
    public LinearLayout actionBar;
    public HorizontalScrollView shareScroll;
    public TextView tipText;

    public TextView statusTextA;
    public TextView labelTextL;
    public TextView labelTextP;
    public TextView statusTextB;
    public TextView labelTextM;
    public TextView labelTextQ;
    public ImageView extraIcon;
    public View footer;
    public TextView channelCountText;

    /**
     * Indexed by adapter position in list mode, where an entry is either a device or a channel
     * with a parent device id.
     */
    List<ListElement> elements;
    HomeDeviceAdapter.HomeDeviceActionListener itemActionListener;
    String mode;
    List<Device> devices;
    Context context;
    RxThread rxThread;
    Activity activity;
    List<ListElement> listElements;
    /**
     * Written by bindDevice for the device that position resolved to; buildChannelElements,
     * updateChannelList and isExpandable all read it, so they show whichever device was bound
     * last.
     */
    Device currentDevice;
    public View contentView;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public RoundTextView roundLabel;
    public AppCompatImageView arrowIcon;
    public ImageView shareIcon;
    public AppCompatImageView netIcon;
    public ImageView statusIcon;
    public RecyclerView channelList;
    public View expandTrigger;
    public View collapseArea;
    public RecyclerView secondaryList;
    public RecyclerView channelRecyclerView;

    /**
     * Keeps the list and listener references that the adapter returns at construction time, so the
     * click handlers and helpers below read those same objects.
     */
    public BaseHomeDeviceViewHolder(HomeDeviceAdapter homeDeviceAdapter, View itemView, int viewType) {
        // The superclass is an inner class of HomeDeviceAdapter, so this qualified call supplies
        // the adapter as its enclosing instance.
        homeDeviceAdapter.super(itemView, viewType);
        context = homeDeviceAdapter.getContext();
        adapter = homeDeviceAdapter;
        elements = homeDeviceAdapter.getElements();
        itemActionListener = homeDeviceAdapter.getActionListener();
        mode = homeDeviceAdapter.getMode();
        devices = homeDeviceAdapter.getDevices();
        rxThread = homeDeviceAdapter.getRxThread();
        activity = homeDeviceAdapter.getActivity();
        listElements = homeDeviceAdapter.getListElements();
    }

    /**
     * Turns each channel into a child ListElement whose parent is currentDevice. A missing
     * ChannelEntity counts as online, so only an entity that reports 0 gives offline. The last
     * status argument is 1 for offline and 2 otherwise; for example, a channel with a null entity
     * keeps onLineStatus 1 and passes 2.
     */
    private List<ListElement> buildChannelElements(List<Channel> channels) {
        List<ListElement> result = new ArrayList<>();
        for (Channel channel : channels) {
            ChannelEntity ce = channel.getChannelEntity();
            int onLineStatus = 1;
            if (ce != null && ce.getOnlineStatus() == 0) {
                onLineStatus = 0;
            }
            result.add(new ListElement(channel.getId(), channel.getNum(), channel.getName(),
                    true, false, currentDevice.getId(), currentDevice.getDeviceName(),
                    1, false, onLineStatus == 0 ? 1 : 2, 0, -1));
        }
        return result;
    }

    /**
     * A linear search by id; it returns -1 when no device matches, and bindDevice's range check
     * then skips all binding.
     */
    private int findDevicePosition(int deviceId) {
        for (int i = 0; i < devices.size(); i++) {
            if (deviceId == devices.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called from the indicator callback with an explicit state, unlike toggleExpand, which flips
     * the stored state.
     */
    private void applyExpand(ListElement element, RecyclerView channels, ExpandIndicator arrow,
                             View line, boolean isOffline, boolean isExpand) {
        element.setExpanded(isExpand);
        updateChannelList(channels, arrow, line, isExpand, isOffline);
    }

    /**
     * isFastDoubleClick drops rapid repeat taps before the listener is told.
     */
    private void handleMoreClick(ImageView moreBtn, Device device, View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (itemActionListener != null) {
            itemActionListener.onSignalIconClick(moreBtn, device);
        }
    }

    /**
     * The arrow is always shown. Expanding builds a new data list and a new sub-adapter each time
     * and sets the arrow count to the number of rows; collapsing detaches the adapter, so a hidden
     * list holds no rows.
     */
    private void updateChannelList(RecyclerView channels, ExpandIndicator arrow,
                                   View line, boolean isExpand, boolean isOffline) {
        arrow.setVisibility(View.VISIBLE);
        arrow.setExpand(isExpand);
        line.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        channels.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        if (isExpand) {
            List<ListElement> data = buildChannelElements(currentDevice.getChannelList());
            ListDeviceChannelViewHolder.ChannelAdapter subAdapter =
                    new ListDeviceChannelViewHolder.ChannelAdapter(isOffline, itemActionListener);
            subAdapter.setHasStableIds(true);
            channels.setAdapter(subAdapter);
            subAdapter.setData(data);
            arrow.setCount(data.size());
        } else {
            channels.setAdapter(null);
        }
    }

    /**
     * Only a "SIMCard" net type (case-insensitive) shows the icon. A null SIM intensity becomes ""
     * and falls to the default, so "3" picks sim_signal_3 while null, "0" or "7" pick
     * sim_signal_0. The click listener is attached whether or not the icon is visible.
     */
    protected void bindNetworkIcon(Device device, ImageView netIcon) {
        if (device == null || device.getCloudDevice() == null || netIcon == null) {
            return;
        }
        String netType = device.getCloudDevice().getNetType();
        String signal = device.getCloudDevice().getSimIntensity() == null ? "" : device.getCloudDevice().getSimIntensity();
        if ("SIMCard".equalsIgnoreCase(netType)) {
            netIcon.setVisibility(View.VISIBLE);
            int iconRes;
            if (signal.equals("1")) {
                iconRes = DrawableRes2.sim_signal_1;
            } else if (signal.equals("2")) {
                iconRes = DrawableRes2.sim_signal_2;
            } else if (signal.equals("3")) {
                iconRes = DrawableRes2.sim_signal_3;
            } else if (signal.equals("4")) {
                iconRes = DrawableRes2.sim_signal_4;
            } else if (signal.equals("5")) {
                iconRes = DrawableRes2.sim_signal_5;
            } else {
                iconRes = DrawableRes2.sim_signal_0;
            }
            netIcon.setImageResource(iconRes);
        } else {
            netIcon.setVisibility(View.GONE);
        }

        netIcon.setOnClickListener(v -> handleMoreClick(netIcon, device, v));
    }

    /**
     * Uses the badged "more" image when the device reports an upgrade function.
     */
    protected void bindStatusIcon(Device device) {
        boolean hasUpgrade = DeviceIconHelper.hasUpgradeFunction(device);
        if (moreButton != null) {
            moreButton.setImageResource(hasUpgrade ? DrawableRes2.device_more_badge : DrawableRes2.device_more);
        }
    }

    /**
     * getAdapterPosition can be -1 while a holder is being removed or rebound, so click handlers
     * check the live position against the list they are about to index.
     */
    boolean isValidPosition(HomeDeviceAdapter.HomeDeviceViewHolder holder, boolean isList) {
        if (isList) {
            return holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < elements.size();
        } else {
            return holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < devices.size();
        }
    }

    /**
     * Counts a channel only if it has an entity, its entity name is not "Channel 01" and its
     * status equals the online constant. For example, an online "Channel 01", another online
     * channel and one with a null entity give 1. A null channel list gives 0.
     */
    public int countOnlineChannels(Device device) {
        List channels = device.getChannelList();
        if (channels == null) {
            return 0;
        }

        int onlineCount = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (((Channel) channels.get(i)).getChannelEntity() != null &&
                    !"Channel 01".equals(((Channel) channels.get(i)).getChannelEntity().getName()) &&
                    ((Channel) channels.get(i)).getChannelEntity().getOnlineStatus() == ChannelEntity.CHANNEL_ON_LINE_STATUS) {
                onlineCount++;
            }
        }

        return onlineCount;
    }

    /**
     * The order is: register the listener, turn off item animations on the sub-list, set the
     * indicator from the element's stored state, then call init.
     */
    protected void bindExpandIndicator(ListElement element, RecyclerView channels,
                                       ExpandIndicator expandIndicator, View divider, boolean isOffline) {
        expandIndicator.setOnExpandListener(isExpand -> {
            applyExpand(element, channels, expandIndicator, divider, isOffline, isExpand);
        });

        channels.setItemAnimator(null);
        expandIndicator.setExpand(element.isExpanded());
        expandIndicator.init();
    }

    /**
     * Sets currentDevice, then binds the name, the play and more clicks, and the share, deposit or
     * local tip rows.
     */
    public void bindDevice(BaseHomeDeviceViewHolder holder, int position) {
        int realPosition = position;
        if (mode != null && mode.equals("home_mode_list")) {
            // In list mode a channel element resolves to its parent device
            int id = elements.get(position).isMhasParent() ? elements.get(position).getParent() : elements.get(position).getId();
            realPosition = findDevicePosition(id);
        }

        // A negative (unmatched) or out-of-range position leaves the holder and currentDevice
        // untouched.
        if (realPosition < devices.size() && realPosition >= 0) {
            currentDevice = devices.get(realPosition);

            if (holder.deviceNameText != null) {
                holder.deviceNameText.setText(currentDevice.getDeviceName());
            }

            if (holder.playButton != null) {
                // The handler reads holder.getAdapterPosition() when clicked, not the position
                // captured at bind time, so it follows any change in the item's position; in list
                // mode it takes the element's device.
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.home_device_play.toString());

                        if (itemActionListener != null) {
                            if (mode != null && mode.equals("home_mode_list") && isValidPosition(holder, true)) {
                                itemActionListener.onPlayClick(elements.get(holder.getAdapterPosition()).getDevice());
                            } else if (isValidPosition(holder, false)) {
                                itemActionListener.onPlayClick(devices.get(holder.getAdapterPosition()));
                            }
                        }
                    }
                });
            }

            if (holder.moreButton != null) {
                // The device comes from the live adapter position, but the position argument is
                // the one captured when the holder was bound.
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.home_device_more.toString());

                        if (itemActionListener != null) {
                            if (mode != null && mode.equals("home_mode_list") && isValidPosition(holder, true)) {
                                itemActionListener.onMoreClick(holder.moreButton, elements.get(holder.getAdapterPosition()).getDevice(), position);
                            } else if (isValidPosition(holder, false)) {
                                itemActionListener.onMoreClick(holder.moreButton, devices.get(holder.getAdapterPosition()), position);
                            }
                        }
                    }
                });
            }

            // Ids of 1000000 and above take the share branch, except channel elements in list
            // mode. Short-circuiting means elements.get(position) is read only in list mode.
            if (currentDevice.getId() >= 1000000 && (mode == null || !mode.equals("home_mode_list") || !elements.get(position).isMhasParent())) {
                // All three rows start hidden so that rows from an earlier bind of this recycled
                // holder do not remain.
                holder.shareTipLayout.setVisibility(View.GONE);
                holder.depositLayout.setVisibility(View.GONE);
                holder.shareLayout.setVisibility(View.GONE);
                // The share row needs the device to be shared or to have a received-share value,
                // sharing not disabled (0), and the device not lent out. A received-share value
                // replaces the generic shared text with the formatted one.
                if ((currentDevice.getCloudDevice().getIsShared() == 1 || !TextUtils.isEmpty(currentDevice.getReceiveShare())) && currentDevice.getCloudDevice().getShareEnable() != 0 &&
                        currentDevice.getCloudDevice().getMaintenanceStatus() != Device.MaintenanceStatus.LendOut.getValue()) {
                    holder.shareLayout.setVisibility(View.VISIBLE);
                    String showText = context.getString(StringRes2.shared_device);
                    if (!TextUtils.isEmpty(currentDevice.getReceiveShare())) {
                        showText = String.format(context.getString(StringRes2.receive_share_format), currentDevice.getReceiveShare());
                    }
                    holder.receiveShareText.setText(showText);
                } else if (!TextUtils.isEmpty(currentDevice.getDeposit())) {
                    holder.depositLayout.setVisibility(View.VISIBLE);
                    String showText = String.format(context.getString(StringRes2.deposit_format), currentDevice.getDeposit());
                    holder.depositText.setText(showText);
                }
                // The sent-share tip is independent of the rows above: one recipient is formatted
                // by its entry, and several by the count, e.g. 3.
                if (currentDevice.getSendShareList() != null && currentDevice.getSendShareList().size() != 0) {
                    holder.shareTipLayout.setVisibility(View.VISIBLE);
                    String showText;
                    if (currentDevice.getSendShareList().size() == 1) {
                        showText = String.format(context.getString(StringRes2.send_share_single), currentDevice.getSendShareList().get(0));
                    } else {
                        showText = String.format(context.getString(StringRes2.send_share_multiple), currentDevice.getSendShareList().size());
                    }
                    holder.shareTipText.setText(showText);
                    holder.shareTipIcon.setImageDrawable(context.getDrawable(DrawableRes2.share_sent));
                }
                // If nothing above was shown, the tip row falls back to the no-share icon and
                // text, so a card in this branch always shows at least one row.
                if (holder.shareTipLayout.getVisibility() == View.GONE && holder.depositLayout.getVisibility() == View.GONE && holder.shareLayout.getVisibility() == View.GONE) {
                    holder.shareTipLayout.setVisibility(View.VISIBLE);
                    holder.shareTipIcon.setImageDrawable(context.getDrawable(DrawableRes2.share_none));
                    holder.shareTipText.setText(context.getString(StringRes2.no_share_tip));
                }

            } else {
                // Devices outside the share branch always show the local-device tip and hide the
                // other two rows.
                if (holder.shareTipLayout != null) {
                    holder.shareTipLayout.setVisibility(View.VISIBLE);
                    holder.shareTipText.setText(context.getString(StringRes2.local_device_tip));
                }
                if (holder.depositLayout != null) {
                    holder.depositLayout.setVisibility(View.GONE);
                }
                if (holder.shareLayout != null) {
                    holder.shareLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public abstract void bindContent(BaseHomeDeviceViewHolder holder, int position);

    /**
     * bindDevice must come first so that bindContent sees the updated currentDevice.
     */
    public void bindHolder(BaseHomeDeviceViewHolder holder, int position) {
        bindDevice(holder, position);
        bindContent(holder, position);
    }

    public void bindViewHolder(BaseHomeDeviceViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    /**
     * A cloud device of type 20 is never expandable. Otherwise currentDevice needs type 0 and more
     * than one channel: four channels give true and one gives false. With no bound device the
     * result is false.
     */
    protected boolean isExpandable() {
        if (currentDevice != null) {
            if (currentDevice.getCloudDevice() != null && currentDevice.getCloudDevice().getDeviceType() == 20) {
                return false;
            } else {
                List<Channel> channels = currentDevice.getChannelList();
                return currentDevice.getType() == 0 && channels != null && channels.size() > 1;
            }
        }
        return false;
    }

    /**
     * Calls every one of the six label views directly, so a subclass must assign them all before
     * calling this.
     */
    public void hideLabels() {
        statusTextA.setVisibility(View.GONE);
        statusTextB.setVisibility(View.GONE);
        labelTextL.setVisibility(View.GONE);
        labelTextM.setVisibility(View.GONE);
        labelTextP.setVisibility(View.GONE);
        labelTextQ.setVisibility(View.GONE);
    }

    /**
     * Flips the stored state first, then redraws from it, so the element and the views agree.
     */
    protected void toggleExpand(ListElement element, RecyclerView channels, ExpandIndicator arrow,
                               View line, boolean isOffline) {
        element.setExpanded( !element.isExpanded());
        updateChannelList(channels, arrow, line, element.isExpanded(), isOffline);
    }

    /**
     * Gravity is set before the early returns, so it applies even when the text is left as it was.
     */
    protected void bindOfflineTime(Device device, TextView offlineText, boolean isBelow) {
        if (device == null || offlineText == null || context == null) {
            return;
        }

        offlineText.setGravity(Gravity.CENTER);

        // The text changes only when the cloud device has a non-empty update time and TimeUtils
        // turns it into a non-empty string; otherwise the view keeps its previous text.
        String offlineTime = "";
        if (device.getCloudDevice() != null && !TextUtils.isEmpty(device.getCloudDevice().getDevUpdateTime())) {
            offlineTime = TimeUtils.getOfflineTime(device.getCloudDevice().getDevUpdateTime());
        }

        String offlineLabel = context.getString(StringRes2.device_offline);

        if (TextUtils.isEmpty(offlineTime)) {
            return;
        }

        // The stacked form puts a blank line between the label and the time.
        if (isBelow) {
            offlineText.setText(offlineLabel + "\n\n" + offlineTime);
        } else {
            SpannableString offlineSpannable = new SpannableString(offlineLabel + " " + offlineTime);
            // The span starts at the label's length, so it colours the separating space and the
            // time. With a 7-character label and a 2-character time, the string has 10 characters
            // and the span covers 7 to 10.
            offlineSpannable.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(ColorRes2.offline_time_color)),
                    offlineLabel.length(),
                    offlineSpannable.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            offlineText.setText(offlineSpannable);
        }
    }
}
