/*
 * Binds a home-list row for a single-channel local device. The first channel's cover is shown as
 * one large image, and tapping it opens that channel. bindContent loads the cover without a
 * callback, sets the tap handler, shows the maintenance status and toggles bottomDivider from the
 * cloud online flag. bindViewHolder reloads the same cover with FixWhiteThumbCallback attached.
 * Both go through loadCover, which reads currentDevice rather than the position passed in.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.graphics.Bitmap;
import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.utils.FixWhiteThumbCallback;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import devicemanager.home.MaintenanceStatusHelper;

import resources6.DrawableRes2;
import resources6.ResourceIds;

/**
 * 单通道本地设备
 *
 */
public class ImageDeviceLocalOneChannelViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalOneChannelViewHolder(HomeDeviceAdapter adapter, View itemView, final int type) {
        super(adapter, itemView, type);
        contentView = itemView.findViewById(ResourceIds.contentLayout);
        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = itemView.findViewById(ResourceIds.moreButton);
        netIcon = itemView.findViewById(ResourceIds.netIcon);
        collapseArea = itemView.findViewById(ResourceIds.collapseArea);
        // On a reuse pad the tappable area is fixed at 347 dp wide. Otherwise it is -1, which is
        // ViewGroup.LayoutParams.MATCH_PARENT and fills the parent.
        collapseArea.getLayoutParams().width = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DisplayUtil.dp2px(context, 347) : -1;
    }

    // 加载第一个通道的封面图
    private void loadCover(final BaseHomeDeviceViewHolder holder, boolean isAddCallBackMethod) {
        // Does nothing when the channel list is null or empty; only channel 0 is used.
        final List<Channel> channels = currentDevice.getChannelList();
        if (channels != null && channels.size() > 0) {
            final Device device = currentDevice;
            String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), channels.get(0).getNum(), device.isFromCloud(), CommonHelper.isIPType(device), device.getPort());
            // The cover is resized to the window width less 28 dp, by 192 dp. For example, a 1080
            // px window where 28 dp is 84 px gives a 996 px wide bitmap. RGB_565 stores two bytes
            // per pixel with no alpha, the placeholder covers both loading and errors, and noFade
            // skips Picasso's fade-in.
            RequestCreator creator = Picasso.get().load(new File(coverPath)).resize(UIUtils.getWindowWidth(activity) - UIUtils.dp2px(context, 28.0F), UIUtils.dip2px(context, 192.0F));
            creator = creator.error(DrawableRes2.coverPlaceholder).placeholder(DrawableRes2.coverPlaceholder).config(Bitmap.Config.RGB_565).noFade();
            // Only the bindViewHolder path passes true, attaching a callback that gets the image
            // view, the cover path and the first channel.
            if (isAddCallBackMethod) {
                creator.into(holder.netIcon, new FixWhiteThumbCallback(holder.netIcon, coverPath, channels.get(0)));
            } else {
                creator.into(holder.netIcon);
            }
        }
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, final int position) {
        Device device = adapter.getDeviceList().get(position);
        final List<Channel> channels = device.getChannelList();
        // The tap handler is set only when the device has channels, and it always opens channel 0.
        if (channels != null && channels.size() > 0) {
            loadCover(holder, false);
            holder.collapseArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener != null) {
                        itemActionListener.onChannelClick(channels.get(0).getId(), channels.get(0).getName(), device, holder.netIcon);
                    }
                }
            });
        }
        if (holder.roundLabel != null) {
            // Shows the maintenance status of the element at this position, or hides the label
            // when that element or its device is null.
            if (elements.get(position) != null && elements.get(position).getDevice() != null) {
                MaintenanceStatusHelper.showStatus(holder.roundLabel, elements.get(position).getDevice().getMaintenanceStatus());
            } else {
                holder.roundLabel.setVisibility(View.GONE);
            }
        }
        // The divider shows only when a cloud device reports isOnline exactly "false". It is
        // hidden for "true", for any other value, and when there is no cloud device.
        if (device.getCloudDevice() != null) {
            if ("true".equals(device.getCloudDevice().getIsOnline())) {
                holder.bottomDivider.setVisibility(View.GONE);
            } else if ("false".equals(device.getCloudDevice().getIsOnline())) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else if (holder.bottomDivider != null) {
                holder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            if (holder.bottomDivider != null) {
                holder.bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindViewHolder(BaseHomeDeviceViewHolder holder, int position) {
        // Reloads the first cover with the callback attached, without rebuilding listeners.
        loadCover(holder, true);
    }
}
