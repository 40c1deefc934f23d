/*
 * Binds each DeviceItem row of a device-selection list: it picks an icon, highlights the name
 * against the search keyword, draws a single or multiple selection mark, and toggles selection on
 * tap. The icon comes from the item's model image URL if it has one. Otherwise it comes from
 * devices of the same model in the home provider's list, and failing that from the item's hwid and
 * icon path. A tap changes the items' selected flags and then asks the presenter to refresh.
 * setKeyword stores the filter text and rebinds every row.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareDeviceListPresenter;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.utils.HighlightUtils;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.extensions.ImageLoadExtKt;

import java.util.List;

import app.ext.ResExtKt;
import resources6.DimenIds;
import resources.DrawableRes;
import resources6.ResourceIds;
import resources.StringRes;
import app.state.DeviceItem;

public class DeviceSelectAdapter2 extends DHBaseAdapter<DeviceItem> {

    private ShareDeviceListPresenter presenter;
    // 0: single selection, otherwise multiple selection
    private int mode;

    /**
     * Search text handed to HighlightUtils.format with each name; it stays null until setKeyword
     * is called.
     */
    private String keyword;

    public DeviceSelectAdapter2(Context context, int layoutId, ShareDeviceListPresenter presenter, int mode) {
        super(context, layoutId);
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void convert(DHBaseViewHolder helper, final DeviceItem item, int position, ViewGroup parent) {
        ImageView imgHead = (ImageView) helper.findViewById(ResourceIds.iv_device_icon);
        String url = DeviceExtensionKt.getDeviceImageUrlByType(item.getModelImages(), DeviceModelImageType.v2CommonList);
        // An empty or null model image URL sends the row to the lookup by device model.
        if(!TextUtils.isEmpty(url)){
            // Width and height both use device_icon_size. The callback sets the icon chosen from
            // hwid and icon path.
            ImageLoadExtKt.loadDeviceIcon(mContext, imgHead, url, ResExtKt.dimenToPixels(DimenIds.device_icon_size, mContext),ResExtKt.dimenToPixels(DimenIds.device_icon_size, mContext), () -> {
                imgHead.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getIconPath()));
                return null;
            });
        }else {
            List<DeviceEntity> allDevices = RouterProviders.getHomeProvider().getAllDevices();
            boolean hasSet = false;
            // The loop does not stop at the first match, so every device with the same model sets
            // the icon in turn.
            for (DeviceEntity device : allDevices) {
                if ((device.getDeviceModel() != null) && device.getDeviceModel().equals(item.getDeviceModel())) {
                    hasSet = true;
                    if (!TextUtils.isEmpty(device.getIconUrl())) {
                        ImageLoadExtKt.loadDeviceIcon(mContext, imgHead, device.getIconUrl(), ResExtKt.dimenToPixels(DimenIds.device_icon_size, mContext),ResExtKt.dimenToPixels(DimenIds.device_icon_size, mContext), () -> {
                            imgHead.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getIconPath()));
                            return null;
                        });
                    } else {
                        imgHead.setImageResource(RouterProviders.getAppBridge().getDeviceIcon(device));
                    }
                }
            }
            // Reached when no device in the list has this model, including when the list is empty.
            if (!hasSet) {
                imgHead.setImageResource(DeviceIconHelper.getIconResByHwid(item.getHwid(), item.getIconPath()));
            }
        }

        helper.findViewById(ResourceIds.iv_device_status);

        TextView tvName = (TextView) helper.findViewById(ResourceIds.tv_device_name);
        tvName.setText(HighlightUtils.format(mContext, item.getName(), keyword));
        ImageView ckSelected = (ImageView) helper.findViewById(ResourceIds.iv_select);
        TextView tv_channel_count = (TextView) helper.findViewById(ResourceIds.tv_channel_count);
        // Mode 0 shows the check image only on the selected row, and resource 0 clears it on the
        // others. The channel count is hidden.
        if (mode == 0){
            ckSelected.setImageResource(item.isSelected() ? DrawableRes.ic_single_check : 0);
            tv_channel_count.setVisibility(View.GONE);
        } else {
            // The selector drawable follows the view's selected state, and the count shows shared
            // against maximum, such as 2 of 4.
            ckSelected.setImageResource(DrawableRes.selector_multi_check);
            ckSelected.setSelected(item.isSelected());
            tv_channel_count.setVisibility(View.VISIBLE);
            tv_channel_count.setText(mContext.getString(StringRes.channel_count_format, item.getSharedCount(), item.getMaxShareCount()));
        }

        View device_item = helper.findViewById(ResourceIds.device_item);
        device_item.setOnClickListener(v -> {
            // isSelect is the state after this tap; item.isSelected() still holds the old state
            // until the flag is set below.
            boolean isSelect = !item.isSelected();
            if (mode == 0){
                ckSelected.setImageResource(item.isSelected() ? DrawableRes.ic_single_check : 0);
                // In single mode every item, this one included, is cleared before this item's flag
                // is set. So selecting row B while A is selected leaves only B selected.
                // Deselecting clears only this row.
                if (isSelect) {
                    for (DeviceItem chanInfo : getData()){
                        chanInfo.setSelected(false);
                    }
                }
            } else {
                ckSelected.setSelected(isSelect);
            }
            item.setSelected(isSelect);
            // The presenter redraws the list from the updated flags.
            presenter.refreshView();
        });
        // A row is tappable only while shared count is below the maximum. With a maximum of 4, a
        // count of 3 keeps it enabled and a count of 4 disables both the row and its mark.
        if (item.getSharedCount() < item.getMaxShareCount()) {
            device_item.setEnabled(true);
            ckSelected.setEnabled(true);
        } else {
            device_item.setEnabled(false);
            ckSelected.setEnabled(false);
        }
    }

    /**
     * Stores the text and rebinds all rows so their names are highlighted again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}
