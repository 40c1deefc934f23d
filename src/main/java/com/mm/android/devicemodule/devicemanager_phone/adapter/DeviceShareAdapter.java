/*
 * Binds DeviceItem rows for a device-sharing list: a thumbnail, the device name, a
 * permission-count line and click callbacks. convert chooses the thumbnail from the item's model
 * image URL. Without one, it uses the device list from RouterProviders matched by model, and
 * otherwise falls back to icons by hwid. getPermissionCount supplies the count shown. For device
 * type 11 it parses the item's share JSON in countPermissions; for other types it counts the
 * item's permission list. A nested permission list is built with a FlexboxLayoutManager but left
 * hidden.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem;
import com.mm.android.mobilecommon.widget.DeviceThumbnailView;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.extensions.ImageLoadExtKt;
import com.galtedex.core.utils.GsonUtils;
import com.galtedex.core.utils.StatusBarUtils2;

import java.util.List;

import app.state.DeviceItem;
import resources6.ResourceIds;
import resources6.StringRes2;

public class DeviceShareAdapter extends DHBaseAdapter<DeviceItem> {

    /**
     * Both callbacks receive the adapter position of the row; onItemMore fires from the row's more
     * icon.
     */
    public interface OnShareItemListener {
        void onItemClick(int position);
        void onItemMore(int position);
    }
    
    private Context context;
    private OnShareItemListener listener;

    public DeviceShareAdapter(Context context, int layoutResId, OnShareItemListener listener) {
        super(context, layoutResId);
        this.listener = listener;
        this.context = context;
    }
    
    
    /**
     * The count starts at 2 and adds one for each true flag in the parsed ShareDCloudItem, plus
     * one for non-empty eventTypes. If parsing yields null the result stays 2. Example: admin and
     * sos true and eventTypes "x" gives 2+1+1+1 = 5. The largest possible value is 2 + 8 = 10.
     */
    private int countPermissions(DeviceItem item) {
        int count = 2;
        ShareDCloudItem shareDCloudItem = GsonUtils.INSTANCE.fromJson3(item.getShareJson(), ShareDCloudItem.class);
        if (shareDCloudItem != null) {
            if (shareDCloudItem.getAdmin()) {
                count++;
            }
            if (shareDCloudItem.getArmD()) {
                count++;
            }
            if (shareDCloudItem.getSos()) {
                count++;
            }
            if (shareDCloudItem.getSwitchControl()) {
                count++;
            }
            if (shareDCloudItem.getByPass()) {
                count++;
            }
            if (!TextUtils.isEmpty(shareDCloudItem.getEventTypes())) {
                count++;
            }
            if (shareDCloudItem.getPircam()) {
                count++;
            }

            if (shareDCloudItem.getAlarmVideo()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps the device type to the second argument of the permission-count format: 11→10, 20→2,
     * 17→4, any other→5. For type 11 this equals the largest count countPermissions can return.
     */
    private int getCategoryCode(int type) {
        if (type == 11) {
            return 10;
        } else if (type == 20) {
            return 2;
        } else if (type == 17) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Type 11 uses the parsed share JSON. Every other type counts entries in the item's permission
     * list.
     */
    private int getPermissionCount(DeviceItem item) {
        int count;
        if (item.getDeviceType() == 11) {
            count = countPermissions(item);
        } else {
            // The two paired permissions are counted as one
            if (item.getPermissions().contains(context.getString(StringRes2.permission_label_main)) && item.getPermissions().contains(context.getString(StringRes2.permission_label_linked))) {
                // The labels are resolved from string resources, so they must match the list
                // entries in the current locale. Example: 4 entries including both labels gives 3.
                count = item.getPermissions().size() - 1;
            } else {
                count = item.getPermissions().size();
            }
        }
        return count;
    }


    @Override
    public void convert(DHBaseViewHolder holder, DeviceItem item, int pos, ViewGroup parent) {
        DeviceThumbnailView deviceImg = (DeviceThumbnailView) holder.findViewById(ResourceIds.device_thumbnail);
        // Sets a type-based icon first, so a recycled row never keeps the previous device's image
        // while a remote load is pending.
        deviceImg.setImageResource(DeviceIconHelper.getIconResByType(item.getDeviceType()));
        String imgUrl = DeviceExtensionKt.getDeviceImageUrlByType(item.getModelImages(), DeviceModelImageType.v2CommonList);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Loads the image at 44dp square. The last argument is a fallback that swaps in the
            // hwid-based icon, and it returns null to satisfy the Kotlin function type.
            ImageLoadExtKt.loadDeviceIcon(
                    context,
                    deviceImg,
                    imgUrl,
                    StatusBarUtils2.dp2px(context, 44.0F),
                    StatusBarUtils2.dp2px(context, 44.0F),
                    () -> {
                        deviceImg.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getDeviceType()));
                        return null;
                    }
            );
        } else {
            // Every device entity whose model equals the item's model applies its icon in turn. A
            // later match therefore replaces an earlier one.
            List<DeviceEntity> entityList = RouterProviders.getDeviceProvider().getAllDevices();
            boolean hasImg = false;
            for (DeviceEntity deviceEntity : entityList) {
                // The null check is on the entity's model. A null model on the item makes equals
                // return false, so that entity is skipped.
                if (deviceEntity.getDeviceModel() != null &&
                        deviceEntity.getDeviceModel().equals(item.getDeviceModel())) {
                    hasImg = true;
                    if (!TextUtils.isEmpty(deviceEntity.getIconUrl())) {
                        ImageLoadExtKt.loadDeviceIcon(
                                context,
                                deviceImg,
                                deviceEntity.getIconUrl(),
                                StatusBarUtils2.dp2px(context, 44.0F),
                                StatusBarUtils2.dp2px(context, 44.0F),
                                () -> {
                                    deviceImg.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getDeviceType()));
                                    return null;
                                }
                        );
                    } else {
                        deviceImg.setImageResource(RouterProviders.getAppBridge().getDeviceIcon(deviceEntity));
                    }
                }
            }
            // No device shares the item's model, so the hwid-based icon is used.
            if (!hasImg) {
                deviceImg.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getDeviceType()));
            }
        }

        TextView alias = (TextView) holder.findViewById(ResourceIds.device_name);
        alias.setText(item.getDeviceName());

        final ImageView goIcon = (ImageView) holder.findViewById(ResourceIds.device_go_icon);

        // The lambdas capture pos at bind time. The position reported is the one this row had when
        // it was last bound.
        holder.getConvertView().setOnClickListener(v -> listener.onItemClick(pos));

        ImageView chevronImg = (ImageView) holder.findViewById(ResourceIds.device_more);
        chevronImg.setOnClickListener(v -> listener.onItemMore(pos));

        final TextView permissionTips = (TextView) holder.findViewById(ResourceIds.permission_tips);
        permissionTips.setVisibility(View.VISIBLE);
        // The format receives two numbers: the permission count and the category code from the
        // device type.
        permissionTips.setText(context.getString(StringRes2.permission_count_format, getPermissionCount(item), getCategoryCode(item.getDeviceType())));

        RecyclerView sharePermissionLv = (RecyclerView) holder.findViewById(ResourceIds.permission_list);
        // The list stays GONE, but a fresh adapter and layout manager are still created on every
        // bind.
        sharePermissionLv.setVisibility(View.GONE);
        SharedPermissionItemAdapter sharePermissionItemAdapter = new SharedPermissionItemAdapter(context, item.getPermissions());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        sharePermissionLv.setLayoutManager(flexboxLayoutManager);
        sharePermissionLv.setAdapter(sharePermissionItemAdapter);
        // A click on the permission list is relayed through performClick on the convert view's
        // root view.
        sharePermissionLv.setOnClickListener(v -> holder.getConvertView().getRootView().performClick());

        ImageView deleteImg = (ImageView) holder.findViewById(ResourceIds.device_delete);
        deleteImg.setVisibility(View.GONE);

        View itemView = holder.getConvertView().getRootView();
        final View dividerView = holder.findViewById(ResourceIds.device_divider);
    }
}
