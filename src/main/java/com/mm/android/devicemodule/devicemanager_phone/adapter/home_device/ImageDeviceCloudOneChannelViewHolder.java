/*
 * Binds one home-list row for a cloud device that has a single channel. The constructor looks up
 * the row's views and sizes the tappable area. bindContent loads the cover of the first channel,
 * wires the tap and privacy handlers, and sets the maintenance label, the offline divider and the
 * status icons from currentDevice. bindViewHolder loads the cover again with a
 * FixWhiteThumbCallback attached. The privacy icon's tag holds the camera state that bindContent
 * shows, and onPrivacyToggle reads that tag when the icon is tapped.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.FixWhiteThumbCallback;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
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

/**
 * 首页，单通道云设备
 */

public class ImageDeviceCloudOneChannelViewHolder extends BaseHomeDeviceViewHolder {


    /**
     * Shown only when the device has the CloseCamera ability, its first channel reports camera
     * status "on", and the cloud device is online; every other path in bindContent sets it to
     * GONE.
     */
    protected LinearLayout cameraStatusLayout;
    /**
     * privacyIcon's tag holds a Boolean for the camera state it shows; sleepIcon is handed to
     * bindNetworkIcon on every bind.
     */
    protected ImageView privacyIcon, sleepIcon;

    public ImageDeviceCloudOneChannelViewHolder(HomeDeviceAdapter adapter, View rootView, int windowWidth) {
        super(adapter, rootView, windowWidth);

        // These fields are inherited from BaseHomeDeviceViewHolder, and each id must exist in the
        // row layout, or the field stays null and later binds fail on it.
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

        // In reuse-pad mode the tap area gets a fixed width of 347 dp converted to pixels;
        // otherwise it fills the parent width.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            collapseArea.getLayoutParams().width = DisplayUtil.dp2px(context, 347);
        } else {
            collapseArea.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        bottomDivider = rootView.findViewById(ResourceIds.bottom_divider);
        channelCountText = (TextView) rootView.findViewById(ResourceIds.offline_time_text);

        cameraStatusLayout = (LinearLayout) rootView.findViewById(ResourceIds.camera_status_layout);
        privacyIcon = (ImageView) rootView.findViewById(ResourceIds.privacy_icon);

        sleepIcon = (ImageView) rootView.findViewById(ResourceIds.sleep_icon);
    }

    /**
     * With no channels, the row shows the default cover drawable and stops. Otherwise the cover
     * file path comes from the device address, port and type and the first channel's number, and
     * the image is resized to the window width minus 28 dp by 192 dp. For example, if the window
     * is 1080 px and 28 dp converts to 84 px, the target is 996 px wide.
     */
    private void loadCover(final BaseHomeDeviceViewHolder viewHolder, boolean requestFresh) {
        final List < Channel > channelList = currentDevice.getChannelList();
        if (channelList == null || channelList.size() <= 0) {
            Picasso.get().load(DrawableRes2.device_default_cover).config(Bitmap.Config.RGB_565).noFade().into(viewHolder.netIcon);
            return;
        }

        String path = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.getIp(), channelList.get(0).getNum(),
                currentDevice.isFromCloud(), CommonHelper.isIPType(currentDevice), currentDevice.getPort());

        Picasso picasso = Picasso.get();
        // Turns off the debug colour markers on the shared Picasso instance, so the setting holds
        // for every later load, not only this one.
        picasso.setIndicatorsEnabled(false);
        // The placeholder and the error image are both the default cover, so the row always shows
        // an image while the file loads or when it is missing. RGB_565 uses 2 bytes per pixel
        // instead of 4.
        RequestCreator requestCreator = picasso.load(new File(path)).error(DrawableRes2.device_default_cover)
                .resize(UIUtils.getWindowWidth(activity) - UIUtils.dp2px(context, 28.0F), UIUtils.dip2px(context, 192.0F))
                .placeholder(DrawableRes2.device_default_cover).config(Bitmap.Config.RGB_565).noFade();

        AppCompatImageView target = viewHolder.netIcon;
        // Only bindViewHolder passes true. The callback receives the target view, the file path
        // and the first channel.
        if (requestFresh) {
            requestCreator.into(target, new FixWhiteThumbCallback(target, path, channelList.get(0)));
        } else {
            requestCreator.into(target);
        }
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder viewHolder, final int pos) {
        final List < Channel > channelList = currentDevice.getChannelList();

        // The cover loads first, with no callback, before any check on the channel list; loadCover
        // handles an empty list itself.
        loadCover(viewHolder, false);

        if (channelList != null && channelList.size() > 0) {
            // The listener reads the captured list when tapped and reports the first channel's id
            // and name, the device and the cover view.
            viewHolder.collapseArea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onChannelClick(channelList.get(0).getId(), channelList.get(0).getName(), currentDevice, viewHolder.netIcon);
                    }
                }
            });

            // Both the status layout and the privacy icon are hidden unless the cloud device
            // advertises the CloseCamera ability.
            if (currentDevice == null || currentDevice.getCloudDevice() == null
                    || !currentDevice.getCloudDevice().hasAbility("CloseCamera")) {

                cameraStatusLayout.setVisibility(View.GONE);
                privacyIcon.setVisibility(View.GONE);
            } else {
                ChannelEntity channelEntity = currentDevice.getChannelList().get(0).getChannelEntity();
                privacyIcon.setVisibility(View.VISIBLE);
                // The match ignores case. A null or empty status counts as off.
                if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getCameraStatus()) && channelEntity.getCameraStatus().equalsIgnoreCase("on")) {
                    if ("true".equals(currentDevice.getCloudDevice().getIsOnline())) {
                        cameraStatusLayout.setVisibility(View.VISIBLE);
                    } else {
                        cameraStatusLayout.setVisibility(View.GONE);
                    }
                    privacyIcon.setImageResource(DrawableRes2.icn_camera_on);
                    // The tag records the state now shown; onPrivacyToggle sends the opposite
                    // value.
                    privacyIcon.setTag(true);
                } else {
                    cameraStatusLayout.setVisibility(View.GONE);
                    privacyIcon.setImageResource(DrawableRes2.icn_camera_off);
                    privacyIcon.setTag(false);
                }
                privacyIcon.setOnClickListener(v -> onPrivacyToggle(v));
            }
        } else {
            // Rows are reused, so the listener is cleared here; otherwise a previous device's tap
            // handler would stay attached.
            viewHolder.collapseArea.setOnClickListener(null);
            cameraStatusLayout.setVisibility(View.GONE);
            privacyIcon.setVisibility(View.GONE);
        }

        if (viewHolder.roundLabel != null) {
            // The maintenance label follows the element at pos. It is hidden when there is no
            // element or device there.
            if (elements.get(pos) != null && elements.get(pos).getDevice() != null) {
                MaintenanceStatusHelper.applyMaintenanceStatus(viewHolder.roundLabel,
                        elements.get(pos).getDevice().getMaintenanceStatus());
            } else {
                viewHolder.roundLabel.setVisibility(View.GONE);
            }
        }

        hideLabels();
        // When online, the divider is hidden. When isOnline is "false" and the status layout is
        // not visible, the divider and the offline time are shown. For a missing cloud device or
        // any other value, the divider is hidden.
        if (currentDevice.getCloudDevice() != null && "true".equals(currentDevice.getCloudDevice().getIsOnline())) {
            viewHolder.bottomDivider.setVisibility(View.GONE);
        } else if (currentDevice.getCloudDevice() != null && "false".equals(currentDevice.getCloudDevice().getIsOnline())) {
            if (cameraStatusLayout.getVisibility() != View.VISIBLE) {
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                bindOfflineTime(currentDevice, viewHolder.channelCountText, true);
            }
        } else {
            if (viewHolder.bottomDivider != null)
                viewHolder.bottomDivider.setVisibility(View.GONE);
        }

        bindStatusIcon(currentDevice);
        bindNetworkIcon(currentDevice, sleepIcon);
    }

    private void onPrivacyToggle(View view) {
        if (itemActionListener != null) {
            // The tag cast needs bindContent to have set the tag first, and it does so in the same
            // branch that registers this listener.
            itemActionListener.onPrivacyChanged(currentDevice, !(Boolean) privacyIcon.getTag());
        }
    }

    /**
     * Reloads the cover with requestFresh set, so the result goes through FixWhiteThumbCallback.
     */
    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder viewHolder, int position) {
        loadCover(viewHolder, true);
    }
}
