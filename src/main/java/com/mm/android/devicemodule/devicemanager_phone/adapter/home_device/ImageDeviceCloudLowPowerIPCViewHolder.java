/*
 * Binds one home-list row for a single-channel, battery-powered cloud camera, using the inherited
 * currentDevice, elements, context and itemActionListener. The constructor looks up the row's
 * views. bindContent draws the first channel's cover and sets up the camera on/off switch, the
 * sleep, signal and battery icons, the offline line and the maintenance label. bindViewHolder only
 * reloads the cover, this time through FixWhiteThumbCallback. The camera icon's tag carries the
 * on/off state from the last bind, and onCameraToggleClick reads it back. Signal and battery are
 * bound before the online/offline/sleeping branches, so those branches can hide the icons again.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.FixWhiteThumbCallback;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources.Drawables;
import resources6.ResourceIds;

public class ImageDeviceCloudLowPowerIPCViewHolder extends BaseHomeDeviceViewHolder {

    /**
     * Shown only when the device has the CloseCamera ability, the first channel's camera status is
     * "on" and the cloud device reports isOnline "true". In the offline case its visibility also
     * decides whether the offline time is written.
     */
    protected LinearLayout onlineLayout;
    protected ImageView cameraIcon;
    protected ImageView signalIcon;
    protected ImageView batteryIcon;
    /**
     * Holds the sleeping-mode bitmap while the device status matches
     * SolarWorkMode.SLEEPING_MODE_STR, and a null bitmap for other statuses.
     */
    protected ImageView sleepIcon;

    public ImageDeviceCloudLowPowerIPCViewHolder(HomeDeviceAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        contentView = itemView.findViewById(ResourceIds.deviceLayout);
        deviceNameText = (TextView) itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = (ImageView) itemView.findViewById(ResourceIds.moreButton);
        netIcon = (AppCompatImageView) itemView.findViewById(ResourceIds.netIcon);
        collapseArea = itemView.findViewById(ResourceIds.collapseArea);
        roundLabel = (RoundTextView) itemView.findViewById(ResourceIds.roundLabel);
        shareTipLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareTipLayout);
        shareTipIcon = (ImageView) itemView.findViewById(ResourceIds.shareTipIcon);
        shareTipText = (TextView) itemView.findViewById(ResourceIds.shareTipText);

        depositLayout = (RelativeLayout) itemView.findViewById(ResourceIds.depositLayout);
        depositText = (TextView) itemView.findViewById(ResourceIds.depositText);
        shareLayout = (RelativeLayout) itemView.findViewById(ResourceIds.shareLayout);
        receiveShareText = (TextView) itemView.findViewById(ResourceIds.receiveShareText);
        statusTextA = (TextView) itemView.findViewById(ResourceIds.statusTextA);
        statusTextB = (TextView) itemView.findViewById(ResourceIds.statusTextB);
        labelTextL = (TextView) itemView.findViewById(ResourceIds.labelTextL);
        labelTextM = (TextView) itemView.findViewById(ResourceIds.labelTextM);
        labelTextP = (TextView) itemView.findViewById(ResourceIds.labelTextP);
        labelTextQ = (TextView) itemView.findViewById(ResourceIds.labelTextQ);

        // On a reused pad layout the collapse area gets a fixed 347 dp width. Otherwise it fills
        // its parent's width.
        int width = ProviderManager.getDMSSLocalDataProvider().isReusePad()
                ? DisplayUtil.dp2px(context, 347) : ViewGroup.LayoutParams.MATCH_PARENT;
        collapseArea.getLayoutParams().width = width;

        bottomDivider = itemView.findViewById(ResourceIds.bottomDivider);
        channelCountText = (TextView) itemView.findViewById(ResourceIds.channelCountText);
        onlineLayout = (LinearLayout) itemView.findViewById(ResourceIds.onlineLayout);
        cameraIcon = (ImageView) itemView.findViewById(ResourceIds.cameraIcon);
        signalIcon = (ImageView) itemView.findViewById(ResourceIds.signalIcon);
        batteryIcon = (ImageView) itemView.findViewById(ResourceIds.batteryIcon);
        sleepIcon = (ImageView) itemView.findViewById(ResourceIds.sleepIcon);
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, int position) {
        final List<Channel> channelList = currentDevice.getChannelList();
        // false means a plain cover load with no FixWhiteThumbCallback. Only bindViewHolder asks
        // for the corrected thumbnail.
        loadCover(holder, false);

        // Only channel 0 is used. A tap on the collapse area opens it and passes the cover view
        // (netIcon) along with the id, name and device.
        if (null != channelList && channelList.size() > 0) {
            holder.collapseArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onChannelClick(channelList.get(0).getId(), channelList.get(0).getName(), currentDevice, holder.netIcon);
                    }
                }
            });

            // The camera switch appears only when the cloud device lists the "CloseCamera"
            // ability. Without it both the switch and the online layout are hidden.
            if (currentDevice == null || currentDevice.getCloudDevice() == null
                    || !currentDevice.getCloudDevice().hasAbility("CloseCamera")) {
                this.onlineLayout.setVisibility(View.GONE);
                this.cameraIcon.setVisibility(View.GONE);
            } else {
                ChannelEntity channelEntity = currentDevice.getChannelList().get(0).getChannelEntity();
                this.cameraIcon.setVisibility(View.VISIBLE);
                // The status is compared to "on" ignoring case. A null entity, an empty status or
                // any other value counts as off, so "ON" is on and "standby" is off.
                if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getCameraStatus()) && channelEntity.getCameraStatus().equalsIgnoreCase("on")) {
                    // isOnline is a string, and only exactly "true" shows the online layout.
                    // "TRUE" or null hides it.
                    if ("true".equals(currentDevice.getCloudDevice().getIsOnline())) {
                        this.onlineLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.onlineLayout.setVisibility(View.GONE);
                    }
                    this.cameraIcon.setImageResource(Drawables.cameraOn);
                    // The Boolean tag is read back by onCameraToggleClick. It is set in the same
                    // branch that attaches the click listener, so it is always present when that
                    // listener fires.
                    this.cameraIcon.setTag(true);
                } else {
                    this.onlineLayout.setVisibility(View.GONE);
                    this.cameraIcon.setImageResource(Drawables.cameraOff);
                    this.cameraIcon.setTag(false);
                }
                this.cameraIcon.setOnClickListener(v -> onCameraToggleClick(v));
            }
        } else {
            // Clears any listener left from an earlier bind of this recycled holder, so a row with
            // no channels cannot open a stale channel.
            holder.collapseArea.setOnClickListener(null);
        }
        if (holder.roundLabel != null) {
            // The maintenance label comes from the list element at this position. It is hidden
            // when the element or its device is null.
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }
        hideLabels();
        // Signal and battery are bound first. The offline and sleeping branches below then hide
        // both icons again.
        updateSleepIcon(currentDevice.getCloudDevice());
        bindSignal(currentDevice, signalIcon);
        bindBattery(currentDevice, batteryIcon);
        // The first branch covers an online device that is not sleeping: the divider is hidden and
        // the icons stay as bound. Sleeping is detected by a case-insensitive match on the device
        // status, and it wins over the isOnline value.
        if (currentDevice.getCloudDevice() != null && "true".equals(currentDevice.getCloudDevice().getIsOnline())
                && !SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(currentDevice.getCloudDevice().getDeviceStatus())) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())
                && !SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(currentDevice.getCloudDevice().getDeviceStatus())) {
            if (this.onlineLayout.getVisibility() != View.VISIBLE) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
                bindOfflineTime(currentDevice, holder.channelCountText, true);
            }
            this.signalIcon.setVisibility(View.GONE);
            this.batteryIcon.setVisibility(View.GONE);
        } else if (currentDevice.getCloudDevice() != null && SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(currentDevice.getCloudDevice().getDeviceStatus())) {
            holder.bottomDivider.setVisibility(View.GONE);
            this.signalIcon.setVisibility(View.GONE);
            this.batteryIcon.setVisibility(View.GONE);
        } else if (holder.bottomDivider != null) {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        bindStatusIcon(currentDevice);
    }

    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder holder, int position) {
        loadCover(holder, true);
    }

    /**
     * Loads channel 0's cover file into netIcon, or the placeholder when there is no channel. The
     * file path comes from the play provider, using the device IP, channel number, cloud flag,
     * IP-type check and port.
     */
    private void loadCover(BaseHomeDeviceViewHolder holder, boolean fixThumb) {
        final List<Channel> channelList = currentDevice.getChannelList();
        if (channelList != null && channelList.size() > 0) {
            String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.getIp(), channelList.get(0).getNum(), currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice), currentDevice.getPort());
            Picasso picasso = Picasso.get();
            // Turns off Picasso's debug source ribbons on the shared Picasso.get() instance, which
            // affects every request made through it.
            picasso.setIndicatorsEnabled(false);
            // The target is the window width minus 28 dp by 192 dp. For example, a 1080 px window
            // at density 3 gives 1080 − 84 = 996 px by 576 px. RGB_565 stores 2 bytes per pixel
            // instead of 4, and a missing or unreadable file shows the placeholder.
            RequestCreator requestCreator = picasso.load(new File(coverPath))
                    .error(Drawables.coverPlaceholder)
                    .resize(UIUtils.getWindowWidth(activity) - UIUtils.dp2px(context, 28f), UIUtils.dip2px(context, 192f))
                    .placeholder(Drawables.coverPlaceholder)
                    .config(Bitmap.Config.RGB_565)
                    .noFade();
            if (fixThumb) {
                requestCreator.into(holder.netIcon, new FixWhiteThumbCallback(holder.netIcon, coverPath, channelList.get(0)));
            } else {
                requestCreator.into(holder.netIcon);
            }
        } else {
            // A device with no channels still gets a placeholder, so a recycled row does not keep
            // an earlier device's cover.
            Picasso.get().load(Drawables.coverPlaceholder).config(Bitmap.Config.RGB_565).noFade()
                    .into(holder.netIcon);
        }
    }

    private void onCameraToggleClick(View view) {
        if (itemActionListener != null) {
            // Unboxes the tag written in bindContent and asks the listener for the opposite state.
            // An icon tagged true requests false.
            boolean isOn = (boolean) cameraIcon.getTag();
            itemActionListener.onCameraToggle(currentDevice, !isOn);
        }
    }

    /**
     * A null entity or a null status returns early and leaves whatever bitmap the icon already
     * had. The sleeping bitmap is decoded from resources again on each bind.
     */
    private void updateSleepIcon(DeviceEntity deviceEntity) {
        if (deviceEntity == null || deviceEntity.getDeviceStatus() == null) {
            return;
        }
        if (SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(deviceEntity.getDeviceStatus())) {
            sleepIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), Drawables.sleepingMode));
        } else {
            sleepIcon.setImageBitmap(null);
        }
    }

    /**
     * Does nothing when the device, its cloud entity or the view is null. A net type of "SIMCard"
     * or "Wifi" (case-insensitive) shows a level icon, and any other type hides the view.
     */
    private void bindSignal(Device device, final ImageView signalIconView) {
        if (null != device && null != device.getCloudDevice() && null != signalIconView) {
            final String netType = device.getCloudDevice().getNetType();
            if ("SIMCard".equalsIgnoreCase(netType)) {
                final String simIntensity = device.getCloudDevice().getSimIntensity();
                signalIconView.setVisibility(View.VISIBLE);
                int drawRes = Drawables.simSignal0;
                // A null intensity is mapped to "" because a switch on a null String throws. Only
                // "1" to "5" pick a level icon, so "3" gives simSignal3, and "0", "7" or null fall
                // back to simSignal0.
                switch (simIntensity == null ? "" : simIntensity) {
                    case "1":
                        drawRes = Drawables.simSignal1;
                        break;
                    case "2":
                        drawRes = Drawables.simSignal2;
                        break;
                    case "3":
                        drawRes = Drawables.simSignal3;
                        break;
                    case "4":
                        drawRes = Drawables.simSignal4;
                        break;
                    case "5":
                        drawRes = Drawables.simSignal5;
                        break;
                    default:
                        break;
                }
                signalIconView.setImageResource(drawRes);
                // The lambda captures the intensity and net type from this bind, so a tap reports
                // what is currently drawn.
                signalIconView.setOnClickListener((v) -> onSimClick(signalIconView, simIntensity, netType, v));
            } else if ("Wifi".equalsIgnoreCase(netType)) {
                final int wifiIntensity = device.getCloudDevice().getWifiIntensity();
                signalIconView.setVisibility(View.VISIBLE);
                int drawRes = Drawables.wifiSignal0;
                // The int is turned into a string so it can use the same cases as the SIM branch.
                // Values 1 to 5 map directly, and 0, 6 or -1 show wifiSignal0.
                switch (String.valueOf(wifiIntensity)) {
                    case "1":
                        drawRes = Drawables.wifiSignal1;
                        break;
                    case "2":
                        drawRes = Drawables.wifiSignal2;
                        break;
                    case "3":
                        drawRes = Drawables.wifiSignal3;
                        break;
                    case "4":
                        drawRes = Drawables.wifiSignal4;
                        break;
                    case "5":
                        drawRes = Drawables.wifiSignal5;
                        break;
                    default:
                        break;
                }
                signalIconView.setImageResource(drawRes);
                signalIconView.setOnClickListener((v) -> onWifiClick(signalIconView, wifiIntensity, netType, v));
            } else {
                signalIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Taps that UIUtils counts as a fast double click are dropped. Otherwise the SIM intensity
     * string, which may be null, is passed on unchanged.
     */
    private void onSimClick(final ImageView icon, String simIntensity, String netType, View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (itemActionListener != null) {
            itemActionListener.onIconClick(icon, simIntensity, netType);
        }
    }

    private void onWifiClick(final ImageView icon, int wifiIntensity, String netType, View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (itemActionListener != null) {
            // The Wi-Fi intensity is passed as its decimal string, so 4 becomes "4" and matches
            // the SIM form of the same call.
            itemActionListener.onIconClick(icon, String.valueOf(wifiIntensity), netType);
        }
    }

    /**
     * A null battery percentage leaves the icon's visibility and image as they were, and exactly 0
     * hides the icon. Any other value, including a negative one, picks one of three levels.
     */
    private void bindBattery(Device device, final ImageView batteryIconView) {
        if (null != device && null != device.getCloudDevice() && null != batteryIconView) {
            if (device.getCloudDevice().getBatteryPercent() != null) {
                final int batteryPercent = device.getCloudDevice().getBatteryPercent();
                if (batteryPercent != 0) {
                    batteryIconView.setVisibility(View.VISIBLE);
                    int drawRes = Drawables.batteryLow;
                    // "1": up to 20%, "2": 21% to 60%, "3": above 60%
                    String batteryState;
                    // The boundaries work like this: 20 gives "1", 21 and 60 give "2", and 61
                    // gives "3". A negative percentage also gives "1".
                    if (batteryPercent <= 20) {
                        batteryState = "1";
                    } else if (batteryPercent > 60) {
                        batteryState = "3";
                    } else {
                        batteryState = "2";
                    }
                    switch (batteryState) {
                        case "1":
                            drawRes = Drawables.batteryLow;
                            break;
                        case "2":
                            drawRes = Drawables.batteryMedium;
                            break;
                        case "3":
                            drawRes = Drawables.batteryHigh;
                            break;
                        default:
                            break;
                    }
                    batteryIconView.setImageResource(drawRes);
                    // The click passes the level string rather than the raw percentage, so 45 % is
                    // reported as "2".
                    batteryIconView.setOnClickListener((v) -> onBatteryClick(batteryIconView, batteryState, v));
                } else {
                    batteryIconView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onBatteryClick(final ImageView icon, String batteryState, View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (itemActionListener != null) {
            // Uses the fixed type "Battery" in place of a network type, so the listener can tell
            // battery taps from signal taps.
            itemActionListener.onIconClick(icon, batteryState, "Battery");
        }
    }
}
