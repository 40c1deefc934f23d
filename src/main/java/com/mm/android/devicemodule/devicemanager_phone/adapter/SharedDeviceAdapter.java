/*
 * Binds each shared-device row: it picks a thumbnail, shows the device name, routes row and
 * settings taps to the listener by position, and fills a permission summary line. The thumbnail
 * comes from the model's image URL when one exists, otherwise from a locally known device with the
 * same model, otherwise from an icon chosen by hardware id and type. The summary pairs a
 * permission count with a number mapped from the device type. That count comes from parsed share
 * info for type 11, and from the permission list for other types.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import imageloader.ImageLoaderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;
import app.resources2.StringRes2;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem;
import com.mm.android.mobilecommon.widget.DeviceThumbnailView;
import com.fendarel.AppRouter;
import com.ralrevel.bean.DeviceEntity;
import com.galtedex.core.utils.DensityUtils;
import com.galtedex.core.utils.GsonUtils;

import java.util.List;

import app.state.DeviceItem;
import kotlin.jvm.functions.Function0;

/**
 * Row adapter over DeviceItem; convert is called per row with the row's view holder and position.
 */
public class SharedDeviceAdapter extends DHBaseAdapter<DeviceItem> {
    /**
     * Receives row positions for taps; convert dereferences it, so it must be non-null.
     */
    private OnDeviceActionListener listener;
    /**
     * Used for image loading, dp conversion and string formatting in convert.
     */
    private Context context;

    /**
     * Both callbacks receive the position that was passed to convert when the row was bound.
     */
    public interface OnDeviceActionListener {
        void onSettingsClick(int position);
        void onItemClick(int position);
    }

    public SharedDeviceAdapter(Context context, int resourceId, OnDeviceActionListener listener) {
        super(context, resourceId);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Binding order is: thumbnail, name, click handlers, permission summary, then the hidden
     * permission list and option button.
     */
    @Override
    public void convert(DHBaseViewHolder viewHolder, DeviceItem item, final int position, ViewGroup parent) {
        DeviceThumbnailView imageView = (DeviceThumbnailView) viewHolder.findViewById(ResourceIds.Pa);
        // Sets the type icon first so the view shows an image before any load below replaces it.
        imageView.setImageResource(DeviceIconHelper.getDeviceTypeIconRes(item.getDeviceType()));
        String url = DeviceExtensionKt.getDeviceImageUrlByType(item.getModelInfo(), DeviceModelImageType.v2CommonList);
        if (!TextUtils.isEmpty(url)) {
            final DeviceThumbnailView thumb = imageView;
            final DeviceItem finalItem = item;
            // Requests a 44dp by 44dp image, and passes a callback that swaps in the icon picked
            // by hardware id and device type.
            ImageLoaderKt.loadImage(context, imageView, url, DensityUtils.dp2px(context, 44.0F), DensityUtils.dp2px(context, 44.0F), new Function0() {
                @Override
                public Object invoke() {
                    thumb.setImageResource(DeviceIconHelper.getDeviceIconResByHwid(finalItem.getHwid(), finalItem.getDeviceType()));
                    return null;
                }
            });
        } else {
            boolean find = false;
            // With no model URL, looks for local devices whose model equals this item's model and
            // uses their icon URL or icon provider.
            List<DeviceEntity> allDevices = AppRouter.getDeviceProvider().getAllDevices();
            for (DeviceEntity device : allDevices) {
                if (device.getDeviceModel() != null && device.getDeviceModel().equals(item.getDeviceModel())) {
                    if (!TextUtils.isEmpty(device.getIconUrl())) {
                        final DeviceThumbnailView thumb = imageView;
                        final DeviceItem finalItem = item;
                        ImageLoaderKt.loadImage(context, imageView, device.getIconUrl(), DensityUtils.dp2px(context, 44.0F), DensityUtils.dp2px(context, 44.0F), new Function0() {
                            @Override
                            public Object invoke() {
                                thumb.setImageResource(DeviceIconHelper.getDeviceIconResByHwid(finalItem.getHwid(), finalItem.getDeviceType()));
                                return null;
                            }
                        });
                    } else {
                        imageView.setImageResource(AppRouter.getDeviceIconProvider().getDeviceIcon(device));
                    }
                    // Marks that a local device shared the model, so the hwid fallback below is
                    // skipped.
                    find = true;
                }
            }
            if (!find) {
                imageView.setImageResource(DeviceIconHelper.getDeviceIconResByHwid(item.getHwid(), item.getDeviceType()));
            }
        }

        TextView titleText = (TextView) viewHolder.findViewById(ResourceIds.us);
        titleText.setText(item.getDeviceName());

        ImageView unreadDot = (ImageView) viewHolder.findViewById(ResourceIds.di);

        // The lambdas capture the bound position, so a tap reports the position from the latest
        // bind of this view.
        viewHolder.getConvertView().setOnClickListener(v -> listener.onItemClick(position));
        ImageView settingsBtn = (ImageView) viewHolder.findViewById(ResourceIds.ss);
        settingsBtn.setOnClickListener(v -> listener.onSettingsClick(position));

        TextView permissionCount = (TextView) viewHolder.findViewById(ResourceIds.vs);
        permissionCount.setVisibility(View.VISIBLE);
        // The format string takes two values: the permission count and the mapped device-type
        // number.
        permissionCount.setText(context.getString(StringRes2.og, countPermissionItems(item), mapDeviceTypeToCategory(item.getDeviceType())));
        RecyclerView permissionRecyclerView = (RecyclerView) viewHolder.findViewById(ResourceIds.Wq);
        // The permission list is kept hidden, but it still gets a flexbox layout and an adapter
        // over the item's permissions.
        permissionRecyclerView.setVisibility(View.GONE);
        SharedPermissionItemAdapter permissionItemAdapter = new SharedPermissionItemAdapter(context, item.getPermissions());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        permissionRecyclerView.setLayoutManager(layoutManager);
        permissionRecyclerView.setAdapter(permissionItemAdapter);
        // Taps on the permission list are forwarded as a click on the row's root view.
        permissionRecyclerView.setOnClickListener(v -> viewHolder.getConvertView().getRootView().performClick());

        ImageView optionBtn = (ImageView) viewHolder.findViewById(ResourceIds.Bh);
        optionBtn.setVisibility(View.GONE);
        viewHolder.getConvertView().getRootView();
        viewHolder.findViewById(ResourceIds.sn);
    }

    /**
     * Parses the share info JSON and starts from 2, adding 1 for each of eight flags that is set;
     * if parsing yields null the result stays 2. Example: only admin and sos set gives 2 + 1 + 1 =
     * 4, and all eight set gives 10.
     */
    private int countShareFeatures(DeviceItem item) {
        ShareDCloudItem shareItem = GsonUtils.INSTANCE.parseClass(item.getShareInfo(), ShareDCloudItem.class);
        int count = 2;

        if (shareItem != null) {
            if (shareItem.getAdmin()) {
                count++;
            }
            if (shareItem.getArmD()) {
                count++;
            }
            if (shareItem.getSos()) {
                count++;
            }
            if (shareItem.getSwitchControl()) {
                count++;
            }
            if (shareItem.getByPass()) {
                count++;
            }
            // Event types count once whenever the string is non-empty, whatever its content.
            if (!TextUtils.isEmpty(shareItem.getEventTypes())) {
                count++;
            }
            if (shareItem.getPircam()) {
                count++;
            }
            if (shareItem.getAlarmVideo()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Maps type 11 to 10, 20 to 2 and 17 to 4; every other type gives 5.
     */
    private int mapDeviceTypeToCategory(int deviceType) {
        if (deviceType == 11) {
            return 10;
        } else if (deviceType == 20) {
            return 2;
        } else if (deviceType == 17) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Type 11 items are counted from share info; all other items are counted from their permission
     * list.
     */
    private int countPermissionItems(DeviceItem item) {
        if (item.getDeviceType() == 11) {
            return countShareFeatures(item);
        }

        List<String> list = item.getPermissions();
        // When both named permission strings are present they count as one. Example: a list of 4
        // containing both gives 3.
        if (list.contains(context.getString(StringRes2.Nc)) &&
            list.contains(context.getString(StringRes2.Xh))) {
            return list.size() - 1;
        }

        return list.size();
    }
}
