/*
 * Binds one home-list card for an alarm gateway device. The footer gets battery and network icons,
 * a product image, a room-mode icon, online or offline styling and a click route to the listener,
 * and a horizontal strip lists the gateway's parts. bindContent runs the steps in a fixed order
 * (maintenance label, device state, parts, room mode, status icon), and each step reads
 * currentDevice and its cloud entity. Part data is fetched through the holder's shared rxThread
 * and comes back through a Handler, so the strip fills in after bindContent has returned.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.adapter.ArcAlarmPartAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.HwidExtKt;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.store.AlarmPartStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class ImageDeviceCloudARCViewHolder extends BaseHomeDeviceViewHolder {
    /**
     * Overlay that bindDeviceState makes visible while the device is offline and sets to GONE
     * while it is online.
     */
    private View offlineMask;

    /**
     * Sets the footer battery and network icons from the cloud entity, and hides both unless the
     * device reports online. A null entity leaves the icons untouched, and each icon is decoded
     * from resources on every call.
     */
    private void bindNetworkIcons(BaseHomeDeviceViewHolder holder, DeviceEntity entity) {
        if (entity != null) {
            Integer batteryPercent = entity.getBatteryPercent();
            Integer powerType = entity.getPowerType();
            ImageView batteryIcon = (ImageView) holder.footer.findViewById(ResourceIds.batteryIcon);
            // The battery icon changes only when both power type and percent are known; otherwise
            // it keeps whatever an earlier bind set.
            if (!(powerType == null || batteryPercent == null)) {
                // A power type of 0 shows the mains icon; any other type picks a battery level
                // from the percent.
                if (powerType.intValue() != 0) {
                    // The bands include their upper bound: 81–100 gives level 5, 61–80 level 4,
                    // 41–60 level 3 and 21–40 level 2. Anything else, such as 15, 0, a negative
                    // value or 120, falls to level 1.
                    if (batteryPercent.intValue() > 80 && batteryPercent.intValue() <= 100) {
                        batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.batteryLevel5));
                    } else if (batteryPercent.intValue() > 60 && batteryPercent.intValue() <= 80) {
                        batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.batteryLevel4));
                    } else if (batteryPercent.intValue() > 40 && batteryPercent.intValue() <= 60) {
                        batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.batteryLevel3));
                    } else if (batteryPercent.intValue() > 20 && batteryPercent.intValue() <= 40) {
                        batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.batteryLevel2));
                    } else {
                        batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.batteryLevel1));
                    }
                } else {
                    batteryIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.mainsPower));
                }
            }
            // A reported current link type takes priority over the separate per-interface state
            // fields checked further down.
            ImageView networkIcon = (ImageView) holder.footer.findViewById(ResourceIds.networkIcon);
            if (entity.getCurrIntoNet() != null) {
                // "LAN" shows the ethernet icon, while "Wifi" and "SIMCard" (matched
                // case-sensitively) map signal strength. Any other value leaves the icon as it
                // was.
                if (!"LAN".equals(entity.getCurrIntoNet())) {
                    if ("Wifi".equals(entity.getCurrIntoNet())) {
                        // Strengths 1 and 2 share the lowest bar, and 3 to 5 map to bars two to
                        // four. Anything else, such as 0 or 6, shows the no-signal icon.
                        switch (entity.getWifiIntensity()) {
                            case 1:
                            case 2:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel1));
                                break;
                            case 3:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel2));
                                break;
                            case 4:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel3));
                                break;
                            case 5:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel4));
                                break;
                            default:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalNone));
                                break;
                        }
                    } else if ("SIMCard".equals(entity.getCurrIntoNet())) {
                        switch (entity.getCellulIntensity()) {
                            case 1:
                            case 2:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel1));
                                break;
                            case 3:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel2));
                                break;
                            case 4:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel3));
                                break;
                            case 5:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel4));
                                break;
                            default:
                                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalNone));
                                break;
                        }
                    }
                } else {
                    networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.ethernetConnected));
                }
            } else if (entity.getEthState() == null || !"Connect".equalsIgnoreCase(entity.getEthState())) {
                if (entity.getWifiState() != null && "Connect".equalsIgnoreCase(entity.getWifiState())) {
                    switch (entity.getWifiIntensity()) {
                        case 1:
                        case 2:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel1));
                            break;
                        case 3:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel2));
                            break;
                        case 4:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel3));
                            break;
                        case 5:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalLevel4));
                            break;
                        default:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.wifiSignalNone));
                            break;
                    }
                } else if (entity.getCellularState() != null && "Connect".equalsIgnoreCase(entity.getCellularState())) {
                    switch (entity.getCellulIntensity()) {
                        case 1:
                        case 2:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel1));
                            break;
                        case 3:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel2));
                            break;
                        case 4:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel3));
                            break;
                        case 5:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalLevel4));
                            break;
                        default:
                            networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.cellularSignalNone));
                            break;
                    }
                }
            } else {
                networkIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), DrawableRes2.ethernetConnected));
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Only the exact string "true" counts as online,
            // so "TRUE" or null hides both icons.
            final int visibility = "true".equals(entity.getIsOnline()) ? 0 : 8;
            networkIcon.setVisibility(visibility);
            batteryIcon.setVisibility(visibility);
        }
    }

    /**
     * Builds a new list without parts whose model is "IPC" in any letter case; the input list is
     * not modified, and an empty input gives an empty list.
     */
    private List<AlarmPartEntity> filterNonIpcParts(List<AlarmPartEntity> parts) {
        List<AlarmPartEntity> result = new ArrayList();
        for (AlarmPartEntity part : parts) {
            if (!"IPC".equalsIgnoreCase(part.getModel())) {
                result.add(part);
            }
        }
        return result;
    }

    /**
     * Opens the add-device flow for this gateway with request code 100, passing its cloud entity
     * under the "aboutGateDevice" key.
     */
    private void openAddDeviceActivity(Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aboutGateDevice", device.getCloudDevice());
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(this.activity, 100, bundle);
    }

    /**
     * Fetches the gateway's parts in the background. When they arrive, it sets up the add-part
     * entry on middleDivider and the horizontal parts list. Layouts without middleDivider get none
     * of this.
     */
    private void bindArcParts(@NonNull BaseHomeDeviceViewHolder holder, Device device) {
        if (holder.middleDivider != null) {
            // The Handler is built on the calling thread, so handleMessage runs on that thread's
            // looper, and the view updates below happen there. doTask reaches it only by posting a
            // message.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message message) {
                    super.handleMessage(message);
                    // message.obj is the list posted by doTask; IPC-model parts are filtered out
                    // here before display.
                    List<AlarmPartEntity> parts = filterNonIpcParts((List<AlarmPartEntity>) message.obj);
                    boolean isDeviceOnline = device.getCloudDevice() != null && "true".equals(device.getCloudDevice().getIsOnline());
                    LogUtil.i("check arc device: " + device.getCloudDevice().getSN() + " isDeviceOnline: " + isDeviceOnline);
                    // The divider works as the add-part button only when the device is online and
                    // its ARC auth info reports configure as true. Otherwise it is dimmed to half
                    // opacity and disabled.
                    if (isDeviceOnline && device.getCloudDevice() != null && device.getCloudDevice().getArcAuthInfo().getConfigure()) {
                        holder.middleDivider.setAlpha(1.0f);
                        holder.middleDivider.setEnabled(true);
                        holder.middleDivider.setOnClickListener(view -> openAddDeviceActivity(device));
                    } else {
                        holder.middleDivider.setAlpha(0.5f);
                        holder.middleDivider.setEnabled(false);
                    }
                    // An empty or absent list hides the strip with GONE. A non-empty list makes
                    // the strip VISIBLE and gets a fresh adapter on every bind.
                    if (parts != null && parts.size() > 0) {
                        holder.partsRecyclerView.setVisibility(0);
                        try {
                            BaseAdapter<AlarmPartEntity> adapter = new ArcAlarmPartAdapter(ResourceIds2.arcAlarmPartItem, isDeviceOnline);
                            holder.partsRecyclerView.setAdapter(adapter);
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so parts scroll
                            // sideways. Recycling children on detach lets the nested list return
                            // its views to the pool when the card is detached.
                            LinearLayoutManager manager = new LinearLayoutManager(ImageDeviceCloudARCViewHolder.this.context, 0, false);
                            manager.setRecycleChildrenOnDetach(true);
                            holder.partsRecyclerView.setLayoutManager(manager);
                            adapter.refreshDatas(parts);
                            // The click handler uses the parts list and isDeviceOnline captured
                            // when this message was handled, not values read at tap time.
                            adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Only parts whose online state is 2 open the part page
                                    if (isDeviceOnline && parts.get(position).getOnline() == 2) {
                                        Intent intent = new Intent(ImageDeviceCloudARCViewHolder.this.activity,
                                                ProviderManager.getAlarmGatewayProvider().getArcPartActivityClass());
                                        intent.putExtra("device", device.getCloudDevice());
                                        intent.putExtra("device_part", (Serializable) parts.get(position));
                                        ImageDeviceCloudARCViewHolder.this.context.startActivity(intent);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception from the list setup is logged and swallowed. The strip
                            // stays VISIBLE, because that was set before the try block.
                            LogUtil.d("hsv", "gson error == " + e.getMessage());
                        }
                    } else {
                        holder.partsRecyclerView.setVisibility(8);
                    }
                    // Scrolls the enclosing scroll view back to its start, so a recycled card does
                    // not keep the previous device's scroll offset.
                    holder.partsScrollView.scrollTo(0, 0);
                }
            };
            // Work handed to rxThread below. It reads the gateway's parts from AlarmPartStore by
            // serial number, removes one entry, and posts the list to the handler with what code
            // 1.
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() {
                    List parts = AlarmPartStore.getInstance().getGatewayParts(ImageDeviceCloudARCViewHolder.this.context, device.getCloudDevice().getSN());
                    LogUtil.i("check arc device: " + device.getCloudDevice().getSN() + " arcDeviceGateWayParts: " + parts);
                    // Drop the first ARK30K-W2 part from the list
                    for (int i = 0; i < parts.size(); i++) {
                        if ("ARK30K-W2".equalsIgnoreCase(((AlarmPartEntity) parts.get(i)).getModel())) {
                            parts.remove(i);
                            break;
                        }
                    }
                    handler.obtainMessage(1, parts).sendToTarget();
                }
            };
            // The RxThread is created lazily on the first bind and reused by every later bind of
            // this holder.
            if (this.rxThread == null) {
                this.rxThread = new RxThread();
            }
            this.rxThread.createThread(task);
        }
    }

    /**
     * Applies the online or offline styling, the product image, the name and the footer click
     * route. Online means the cloud entity exists and its isOnline is exactly "true"; a missing
     * entity counts as offline.
     */
    private void bindDeviceState(BaseHomeDeviceViewHolder holder, Device device) {
        int online;
        DeviceEntity cloudDevice = device.getCloudDevice();
        if (device.getCloudDevice() != null) {
            bindNetworkIcons(holder, cloudDevice);
        }
        if (device.getCloudDevice() == null || !"true".equals(device.getCloudDevice().getIsOnline())) {
            online = 0;
        } else {
            online = 1;
        }
        ImageView deviceImage = (ImageView) holder.footer.findViewById(ResourceIds.deviceImage);
        // The image is chosen by hardware ID for the two ARC models checked here. For any other
        // ID, or a missing entity, the image view keeps whatever it last showed.
        if (cloudDevice != null && HwidExtKt.isARC3000H(cloudDevice.getHwid())) {
            deviceImage.setImageResource(DrawableRes2.arc3000hDevice);
        } else if (cloudDevice != null && HwidExtKt.isARC3800H(cloudDevice.getHwid())) {
            deviceImage.setImageResource(DrawableRes2.arc3800hDevice);
        }
        View mask = this.offlineMask;
        // Online hides the mask, enables the image and shows the icons at full opacity. Offline
        // shows the mask, disables the image, drops the icons to half opacity and writes the
        // offline time into channelCountText.
        if (online != 0) {
            mask.setVisibility(8);
            holder.footer.findViewById(ResourceIds.deviceImage).setEnabled(true);
            holder.footer.findViewById(ResourceIds.networkIcon).setAlpha(1.0f);
            holder.footer.findViewById(ResourceIds.batteryIcon).setAlpha(1.0f);
        } else {
            mask.setVisibility(0);
            holder.footer.findViewById(ResourceIds.deviceImage).setEnabled(false);
            holder.footer.findViewById(ResourceIds.networkIcon).setAlpha(0.5f);
            holder.footer.findViewById(ResourceIds.batteryIcon).setAlpha(0.5f);
            bindOfflineTime(device, holder.channelCountText, true);
        }
        holder.tipText.setText(device.getDeviceName());
        // A new listener replaces the old one on every bind and passes the device captured here to
        // onArcClick. Nothing happens when no listener is set.
        holder.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageDeviceCloudARCViewHolder.this.itemActionListener != null) {
                    ImageDeviceCloudARCViewHolder.this.itemActionListener.onArcClick(device);
                }
            }
        });
    }

    /**
     * Shows a room-mode icon for values 0, 1 and 2, and hides it with GONE for any other value,
     * such as 3. With no entity or a null room mode, the icon's visibility and image are left as
     * they were.
     */
    private void bindRoomMode(BaseHomeDeviceViewHolder holder, Device device) {
        DeviceEntity cloudDevice = device.getCloudDevice();
        if (cloudDevice != null && cloudDevice.getRoomMode() != null) {
            roomModeIcon.setVisibility(0);
            if (cloudDevice.getRoomMode().intValue() == 0) {
                roomModeIcon.setImageResource(DrawableRes2.roomMode0);
            } else if (cloudDevice.getRoomMode().intValue() == 1) {
                roomModeIcon.setImageResource(DrawableRes2.roomMode1);
            } else if (cloudDevice.getRoomMode().intValue() == 2) {
                roomModeIcon.setImageResource(DrawableRes2.roomMode2);
            } else {
                roomModeIcon.setVisibility(8);
            }
        }
    }

    /**
     * Hides the maintenance label when the list element or its device is missing, and otherwise
     * lets MaintenanceStatusHelper style it. The remaining steps bind from currentDevice rather
     * than from position.
     */
    @Override
    public void bindContent(BaseHomeDeviceViewHolder holder, int position) {
        if (holder.roundLabel != null) {
            if (elements.get(position) == null || elements.get(position).getDevice() == null) {
                holder.roundLabel.setVisibility(8);
            } else {
                MaintenanceStatusHelper.showMaintenanceStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            }
        }
        bindDeviceState(holder, currentDevice);
        bindArcParts(holder, currentDevice);
        bindRoomMode(holder, currentDevice);
        bindStatusIcon(currentDevice);
    }

    protected ImageDeviceCloudARCViewHolder() {
        super(null, null, 0);
    }
}
