/*
 * Binds one home-list row for a solar IPC cloud device, with signal, battery and sleep icons in
 * addition to the shared row views. The constructor looks up the views and sizes the tap area.
 * bindContent loads the first channel's cover, wires the tap, sets the maintenance label and the
 * online or offline layout, and then redraws the three status icons from the cloud device entity.
 * bindViewHolder loads the cover again with FixWhiteThumbCallback. The sleep icon is first made
 * visible and cleared by the online check, then filled by updateSleepIcon, so the order of those
 * steps matters.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.FixWhiteThumbCallback;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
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

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class ImageDeviceCloudSolarIPCViewHolder extends BaseHomeDeviceViewHolder {

    /**
     * signalIcon and batteryIcon are redrawn on each bind from the cloud device entity; sleepIcon
     * uses the solar_sleep_icon id.
     */
    private ImageView signalIcon, batteryIcon, sleepIcon;

    public ImageDeviceCloudSolarIPCViewHolder(HomeDeviceAdapter adapter, View rootView, int windowWidth) {
        super(adapter, rootView, windowWidth);
        // Most of these fields are inherited; each id must exist in the row layout, or the field
        // stays null.
        contentView = rootView.findViewById(ResourceIds.item_layout);
        deviceNameText = (TextView) rootView.findViewById(ResourceIds.device_name);
        moreButton = (ImageView) rootView.findViewById(ResourceIds.more_button);
        netIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.device_cover);
        collapseArea = rootView.findViewById(ResourceIds.collapse_area);
        roundLabel = (RoundTextView) rootView.findViewById(ResourceIds.round_label);
        shareTipLayout = (RelativeLayout) rootView.findViewById(ResourceIds.share_tip_layout);
        shareTipIcon = (ImageView) rootView.findViewById(ResourceIds.share_tip_icon);
        shareTipText = (TextView) rootView.findViewById(ResourceIds.share_tip_text);
        depositLayout = (RelativeLayout) rootView.findViewById(ResourceIds.deposit_layout);
        depositText = (TextView) rootView.findViewById(ResourceIds.deposit_text);
        shareLayout = (RelativeLayout) rootView.findViewById(ResourceIds.share_layout);
        receiveShareText = (TextView) rootView.findViewById(ResourceIds.receive_share_text);
        statusTextA = (TextView) rootView.findViewById(ResourceIds.status_text_a);
        statusTextB = (TextView) rootView.findViewById(ResourceIds.status_text_b);
        labelTextL = (TextView) rootView.findViewById(ResourceIds.label_text_1);
        labelTextM = (TextView) rootView.findViewById(ResourceIds.label_text_2);
        labelTextP = (TextView) rootView.findViewById(ResourceIds.label_text_3);
        labelTextQ = (TextView) rootView.findViewById(ResourceIds.label_text_4);
        signalIcon = (ImageView) rootView.findViewById(ResourceIds.signal_icon);
        batteryIcon = (ImageView) rootView.findViewById(ResourceIds.battery_icon);
        sleepIcon = (ImageView) rootView.findViewById(ResourceIds.solar_sleep_icon);

        // In reuse-pad mode the tap area is a fixed 347 dp converted to pixels; otherwise it
        // matches the parent width.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            collapseArea.getLayoutParams().width = DisplayUtil.dp2px(context, 347);
        } else {
            collapseArea.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        bottomDivider = rootView.findViewById(ResourceIds.bottom_divider);
        channelCountText = (TextView) rootView.findViewById(ResourceIds.offline_time_text);
    }

    /**
     * With no channels, the row shows the default cover and returns. Otherwise the path comes from
     * the device address, port and type and the first channel's number, and the image is sized to
     * the window width minus 28 dp by 192 dp. For example, a 1080 px window with 28 dp as 84 px
     * gives 996 px.
     */
    private void loadCover(final BaseHomeDeviceViewHolder viewHolder, boolean requestFresh) {
        final List < Channel > channelList = currentDevice.getChannelList();
        if (channelList == null || channelList.size() <= 0) {
            Picasso.get().load(DrawableRes2.device_default_cover).config(Bitmap.Config.RGB_565).noFade().into(viewHolder.netIcon);
            return;
        }

        String path = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.getIp(), channelList.get(0).getNum(),
                currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice),currentDevice.getPort());

        Picasso picasso = Picasso.get();
        // This applies to the shared Picasso instance, not only to this request.
        picasso.setIndicatorsEnabled(false);
        // The default cover serves as both placeholder and error image, so the row never stays
        // blank. RGB_565 uses 2 bytes per pixel.
        RequestCreator requestCreator = picasso.load(new File(path))
                .resize(UIUtils.getWindowWidth(activity) - UIUtils.dp2px(context, 28.0F), UIUtils.dip2px(context, 192.0F))
                .error(DrawableRes2.device_default_cover).placeholder(DrawableRes2.device_default_cover).config(Bitmap.Config.RGB_565).noFade();

        AppCompatImageView target = viewHolder.netIcon;
        // Only bindViewHolder passes true, which hands the target, the path and the first channel
        // to FixWhiteThumbCallback.
        if (requestFresh) {
            requestCreator.into(target, new FixWhiteThumbCallback(target, path, channelList.get(0)));
        } else {
            requestCreator.into(target);
        }
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder viewHolder, final int pos) {
        final List < Channel > channelList = currentDevice.getChannelList();

        // The cover loads before the channel check; loadCover handles an empty or null list on its
        // own.
        loadCover(viewHolder, false);

        if (channelList != null && channelList.size() > 0) {
            // When tapped, the listener reports the first channel's id and name, the device and
            // the cover view.
            viewHolder.collapseArea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onChannelClick(channelList.get(0).getId(), channelList.get(0).getName(), currentDevice, viewHolder.netIcon);
                    }
                }
            });
        } else {
            // Removes any listener left from a previous binding of this reused row.
            viewHolder.collapseArea.setOnClickListener(null);
        }

        if (viewHolder.roundLabel != null) {
            // The label follows the maintenance status of the device at pos; with no element or
            // device there, the label is hidden.
            if (elements.get(pos) != null && elements.get(pos).getDevice() != null) {
                MaintenanceStatusHelper.applyMaintenanceStatus(viewHolder.roundLabel,
                        elements.get(pos).getDevice().getMaintenanceStatus());
            } else {
                viewHolder.roundLabel.setVisibility(View.GONE);
            }
        }

        hideLabels();
        // When online, the divider is hidden and the sleep icon is shown with an empty bitmap;
        // updateSleepIcon below then decides whether it shows the sleep image.
        if (currentDevice.getCloudDevice() != null && "true".equals(currentDevice.getCloudDevice().getIsOnline())) {
            viewHolder.bottomDivider.setVisibility(View.GONE);
            sleepIcon.setVisibility(View.VISIBLE);
            sleepIcon.setImageBitmap(null);
        } else if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            sleepIcon.setVisibility(View.GONE);
            bindOfflineTime(currentDevice, viewHolder.channelCountText, true);
        } else {
            // For a missing cloud device or any other isOnline value, the divider and sleep icon
            // change only when bottomDivider is non-null.
            if (viewHolder.bottomDivider != null) {
                viewHolder.bottomDivider.setVisibility(View.GONE);
                sleepIcon.setVisibility(View.VISIBLE);
                sleepIcon.setImageBitmap(null);
            }
        }

        // All three updates take the same cloud device. With a null entity, the sleep icon is
        // cleared, while the battery and signal icons keep their previous bitmaps.
        updateSleepIcon(currentDevice.getCloudDevice());
        updateBatteryIcon(currentDevice.getCloudDevice());
        updateSignalIcon(currentDevice.getCloudDevice());

        bindStatusIcon(currentDevice);
    }

    /**
     * Decodes the sleep drawable only when the device status equals SLEEPING_MODE_STR, ignoring
     * case. In every other case, including a null entity or status, it sets a null bitmap and the
     * icon shows nothing.
     */
    private void updateSleepIcon(DeviceEntity entity) {
        Bitmap sleepIconBitmap = null;
        if (entity != null
                && entity.getDeviceStatus() != null
                && SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(
                        entity.getDeviceStatus())) {
            sleepIconBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes2.icn_solipc_workmode_sleep);
        }
        sleepIcon.setImageBitmap(sleepIconBitmap);
    }

    /**
     * Power type 0 always shows the charging icon, whatever the percent. Otherwise the percent
     * falls into five bands: 81–100 gives battery_4, 61–80 battery_3, 41–60 battery_2 and 21–40
     * battery_1, and anything else, including 0, negatives or values above 100, gives battery_0.
     * For example, 65 gives battery_3 and 20 gives battery_0.
     */
    private void updateBatteryIcon(DeviceEntity entity) {
        if (entity == null) {
            return;
        }

        Integer batteryPercent = entity.getBatteryPercent();
        Integer batteryType = entity.getPowerType();
        // Both values are Integer and are unboxed by the comparisons below, so a null would throw;
        // the check clears the icon first.
        if (batteryType == null || batteryPercent == null) {
            batteryIcon.setImageBitmap(null);
            return;
        }
        Resources resources = context.getResources();
        Bitmap batteryIconBitmap;
        if (batteryType == 0) {
            batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_charge);
        } else {
            if (batteryPercent > 80 && batteryPercent <= 100) {
                batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_4);
            } else if (batteryPercent > 60 && batteryPercent <= 80) {
                batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_3);
            } else if (batteryPercent > 40 && batteryPercent <= 60) {
                batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_2);
            } else if (batteryPercent > 20 && batteryPercent <= 40) {
                batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_1);
            } else {
                batteryIconBitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_device_list_battery_0);
            }
        }

        batteryIcon.setImageBitmap(batteryIconBitmap);
    }

    private void updateSignalIcon(DeviceEntity entity) {
        if (entity == null) {
            return;
        }
        // The thresholds are strict: above 75 gives 4g_4, 51–75 gives 4g_3, 26–50 gives 4g_2, 1–25
        // gives 4g_1, and 0 or below gives 4g_0. For example, 50 gives 4g_2 and 76 gives 4g_4.
        int cellulIntensity = entity.getCellulIntensity();
        Resources resources = context.getResources();
        Bitmap bitmap;
        if (cellulIntensity > 75) {
            bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_solipc_status_4g_4);
        } else if (cellulIntensity > 50) {
            bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_solipc_status_4g_3);
        } else if (cellulIntensity > 25) {
            bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_solipc_status_4g_2);
        } else if (cellulIntensity > 0) {
            bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_solipc_status_4g_1);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icn_solipc_status_4g_0);
        }
        signalIcon.setImageBitmap(bitmap);
    }

    /**
     * Reloads the cover with requestFresh set, so the load ends in FixWhiteThumbCallback.
     */
    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder viewHolder, int position) {
        loadCover(viewHolder, true);
    }

}
