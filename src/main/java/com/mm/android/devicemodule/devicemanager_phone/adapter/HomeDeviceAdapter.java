package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.home_device.BaseHomeDeviceViewHolder;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.List;

import devicemanager.home.HomeDeviceViewHolderFactory;

/**
 * The device list of the home page. In "home_mode_list" each row is an element (a device, one of
 * its channels or a gateway part); in any other mode each row is a device card. The holders come
 * from HomeDeviceViewHolderFactory by view type and read the adapter's lists and listener.
 */
public class HomeDeviceAdapter extends RecyclerView.Adapter<HomeDeviceAdapter.HomeDeviceViewHolder> {

    private static final String MODE_LIST = "home_mode_list";
    /** Ids from this value on are cloud devices, below it local ones (as the holders test). */
    private static final int CLOUD_DEVICE_ID_START = 1000000;

    private final Context context;
    private final Activity activity;
    private final LayoutInflater inflater;
    private final RxThread rxThread = new RxThread();
    private List<Device> devices;
    private List<ListElement> elements = new ArrayList<>();
    private List<ListElement> listElements = new ArrayList<>();
    private String mode;
    private int groupIndex;
    private HomeDeviceActionListener actionListener;

    public HomeDeviceAdapter(Context context, List<Device> devices, String mode, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.devices = devices != null ? devices : new ArrayList<>();
        this.mode = mode;
    }

    /** The base of every home device holder; a holder knows the view type it was made for. */
    public class HomeDeviceViewHolder extends RecyclerView.ViewHolder {
        protected final int viewType;

        public HomeDeviceViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }
    }

    /**
     * What a home device row reports. Every method has an empty default, so a page implements
     * only what it handles; the holder names that a page knows under another name hand on to it.
     */
    public interface HomeDeviceActionListener {
        default void onPlayClick(Device device) {
            onDevicePlay(device);
        }

        default void onDevicePlay(Device device) {
        }

        default void onMoreClick(View view, Device device, int position) {
        }

        default void onSignalIconClick(ImageView view, Device device) {
            onSignalClick(view, device);
        }

        default void onSignalClick(View view, Device device) {
        }

        default void onChannelClick(int channelId, String channelName, Device device, View view) {
        }

        default void onDeviceClick(Device device) {
        }

        default void onGatewayClick(Device device, GatewayInfo gatewayInfo) {
            onGatewayPartClick(device, gatewayInfo);
        }

        default void onGatewayPartClick(Device device, GatewayInfo gatewayInfo) {
        }

        default void onIconClick(View view, String value, String type) {
            onAttributeClick(view, value, type);
        }

        default void onAttributeClick(View view, String value, String type) {
        }

        default void onDefenceModeClick(Device device, String mode, boolean selected) {
            onArmStateClick(device, mode, selected);
        }

        default void onArmStateClick(Device device, String mode, boolean selected) {
        }

        default void onDoorButtonClick(Device device, int action) {
            onAccessControlAction(device, action);
        }

        default void onAccessControlAction(Device device, int action) {
        }

        default void onAscClick(Device device) {
            onAscHomeClick(device);
        }

        default void onAscHomeClick(Device device) {
        }

        default void onAscBlueCardClick(Device device) {
            onBlueCardClick(device);
        }

        default void onBlueCardClick(Device device) {
        }

        default void onFooterClick(Device device) {
            onVthHomeClick(device);
        }

        default void onVthHomeClick(Device device) {
        }

        default void onVtoActionClick(Device device, int action) {
        }

        default void onDoorAccessClick(Device device) {
        }

        default void onLocalAccessClick(Device device) {
        }

        default void onArcClick(Device device) {
            onAlarmBoxClick(device);
        }

        default void onAlarmBoxClick(Device device) {
        }

        default void onSpecialDeviceClick(Device device) {
        }

        default void onCameraToggle(Device device, boolean on) {
        }

        default void onPrivacyChanged(Device device, boolean on) {
        }
    }

    @NonNull
    @Override
    public HomeDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomeDeviceViewHolderFactory.createViewHolder(this, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDeviceViewHolder holder, int position) {
        if (holder instanceof BaseHomeDeviceViewHolder) {
            BaseHomeDeviceViewHolder baseHolder = (BaseHomeDeviceViewHolder) holder;
            baseHolder.bindViewHolder(baseHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isListMode() ? elements.size() : devices.size();
    }

    /**
     * List mode: 12 a gateway part, 11 a channel, 10 a cloud device, 9 a local device. Image mode:
     * a local device is 6 when it is an alarm box, else 0, 1 or 2 by no, one or more channels; a
     * cloud device is 3, 4 or 5 the same way.
     */
    @Override
    public int getItemViewType(int position) {
        if (isListMode()) {
            ListElement element = elements.get(position);
            if (element.isGateWay()) {
                return 12;
            }
            if (element.isMhasParent()) {
                return 11;
            }
            return element.getId() >= CLOUD_DEVICE_ID_START ? 10 : 9;
        }
        Device device = devices.get(position);
        List<Channel> channels = device.getChannelList();
        int channelCount = channels == null ? 0 : channels.size();
        int byChannels = channelCount == 0 ? 0 : (channelCount == 1 ? 1 : 2);
        if (device.getId() >= CLOUD_DEVICE_ID_START) {
            return 3 + byChannels;
        }
        return device.isAlarm() ? 6 : byChannels;
    }

    /** Channel rows and device rows may share an id, so channel ids are kept apart. */
    @Override
    public long getItemId(int position) {
        if (isListMode()) {
            ListElement element = elements.get(position);
            long kind = element.isGateWay() ? 2L : (element.isMhasParent() ? 1L : 0L);
            return (kind << 40) | ((long) element.getParent() << 20) ^ element.getId();
        }
        return devices.get(position).getId();
    }

    private boolean isListMode() {
        return MODE_LIST.equals(mode);
    }

    public void refreshDatas(List<Device> devices) {
        this.devices = devices != null ? devices : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** The devices with the rows of list mode (elements) and the channel rows (listElements). */
    public void refreshElements(List<Device> devices, List<ListElement> elements, List<ListElement> listElements) {
        this.elements = elements != null ? elements : new ArrayList<>();
        this.listElements = listElements != null ? listElements : new ArrayList<>();
        refreshDatas(devices);
    }

    public void setDeviceElements(List<Device> devices, List<ListElement> elements, List<ListElement> listElements) {
        refreshElements(devices, elements, listElements);
    }

    /** Redraws the row of the device with this serial number. */
    public void refreshDevice(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (sn.equals(devices.get(i).getSN())) {
                notifyItemChanged(isListMode() ? elementPosition(devices.get(i).getId()) : i);
            }
        }
    }

    /** Puts the new state of a channel into its device and redraws that device's row. */
    public void updateChannel(ChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            if (!TextUtils.equals(device.getSN(), channelEntity.getDeviceSN()) || device.getChannelList() == null) {
                continue;
            }
            for (Channel channel : device.getChannelList()) {
                if (channel.getNum() == channelEntity.getNum()) {
                    channel.setChannelEntity(channelEntity);
                }
            }
            notifyItemChanged(isListMode() ? elementPosition(device.getId()) : i);
        }
    }

    private int elementPosition(int deviceId) {
        for (int i = 0; i < elements.size(); i++) {
            if (!elements.get(i).isMhasParent() && elements.get(i).getId() == deviceId) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void setHomeMode(String mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setDisplayMode(String mode) {
        setHomeMode(mode);
    }

    public String getHomeMode() {
        return mode;
    }

    public String getMode() {
        return mode;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setActionListener(HomeDeviceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public HomeDeviceActionListener getActionListener() {
        return actionListener;
    }

    public List<Device> getDataList() {
        return devices;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<Device> getDeviceList() {
        return devices;
    }

    public List<ListElement> getElements() {
        return elements;
    }

    public List<ListElement> getListElements() {
        return listElements;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public RxThread getRxThread() {
        return rxThread;
    }
}
