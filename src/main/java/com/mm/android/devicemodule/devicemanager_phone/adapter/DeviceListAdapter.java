/*
 * Backs a device list made of real device rows and section header rows. It keeps the full row set
 * in allDevices and derives the visible mDatas from it according to listMode. Callers change the
 * mode with setListMode or resetListMode, then rebuild mDatas with refreshList or setAllCheck, and
 * both of those notify the view. replaceData and setAllDevices refresh allDevices. convert styles
 * each row by its id and cloud origin and calls the presenter, so initPresenter must run before
 * local rows or the sync icon are used. Check flags live on the Device objects, which both lists
 * share by reference.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceListPresenter;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DimenIds;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * Rows with id -1 and -2 are section headers; -1 is the cloud header and -2 the local header. Any
 * id of zero or more is a real device. allDevices holds every row, and mDatas holds only the rows
 * shown under the current ListMode.
 */
public class DeviceListAdapter extends BaseMvpAdapter<DeviceListPresenter, Device> {
    /**
     * Master row set that every filter reads from. It is its own ArrayList, so later changes to a
     * list passed in do not reach it.
     */
    private List<Device> allDevices = new ArrayList<>();

    /**
     * Chooses which rows refreshList copies into mDatas: showAll copies everything, showCloud
     * keeps cloud rows plus headers, showLocal keeps non-cloud rows, and showNone keeps only the
     * headers.
     */
    public enum ListMode {
        showCloud,
        showLocal,
        showAll,
        showNone,
    }

    private ListMode listMode = ListMode.showAll;

    /**
     * Set through initPresenter; convert and the sync click handler call it without a null check.
     */
    private DeviceListPresenter presenter;

    /**
     * Right after construction mDatas holds only the header rows, even though listMode starts as
     * showAll, until refreshList or setAllCheck filters again.
     */
    public DeviceListAdapter(int layoutId, List data, Context context) {
        super(layoutId, data, context);
        allDevices.addAll(data);
        filterVirtualDevices();
    }

    /**
     * Every branch sets the visibility it relies on, because views are reused. Ids below -2 return
     * before anything is touched, so such a row keeps whatever the reused view last showed.
     */
    @Override
    public void convert(ViewHolder viewHolder, Device item, int position, ViewGroup parent) {
        View mContainer = viewHolder.findViewById(ResourceIds.item_container);
        ImageView mDeviceTypeIcon = (ImageView) viewHolder.findViewById(ResourceIds.device_type_icon);
        TextView mDeviceName = (TextView) viewHolder.findViewById(ResourceIds.device_name);
        TextView deviceSubInfo = (TextView) viewHolder.findViewById(ResourceIds.device_sub_info);
        ImageView mCheckIcon = (ImageView) viewHolder.findViewById(ResourceIds.check_icon);
        ImageView passwordStatus = (ImageView) viewHolder.findViewById(ResourceIds.password_status);
        View mSyncIcon = viewHolder.findViewById(ResourceIds.sync_icon);
        View checkContainer = viewHolder.findViewById(ResourceIds.check_container);

        if (item.getId() >= 0) {
            mContainer.setPadding(mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_left),
                    mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_vertical),
                    mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right),
                    mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_vertical));

            mContainer.setBackgroundResource(DrawableRes2.selector_user_mine_message);
            mCheckIcon.setVisibility(View.VISIBLE);

            mSyncIcon.setVisibility(View.GONE);
            // Local device row: it always shows the check container, and its check icon reflects
            // isCheck only while the presenter reports a running operation.
            if (!item.isFromCloud()) {
                deviceSubInfo.setVisibility(View.GONE);
                checkContainer.setVisibility(View.VISIBLE);

                // This icon depends on whether a user name is set. It stays only when the type
                // below is not 0 to 4, because each of those types overwrites it.
                if (item.getUserName() != null && (!"".equals(item.getUserName()))) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_store_userlist_asic_material_ydemh);
                } else {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_store_userlist_asic_material_ydeml);
                }
                mDeviceTypeIcon.setVisibility(View.VISIBLE);
                if (item.getType() == 0) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_ipc);
                } else if (item.getType() == 1) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_doorbell);
                } else if (item.getType() == 2 || item.getType() == 3) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_dvr);
                } else if (item.getType() == 4) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_eagle_eye);
                }
                // Outside an operation the plain device icon is shown and the selected state is
                // left as the reused view had it.
                if (presenter.isOperationRunning()) {
                    mCheckIcon.setImageResource(DrawableRes2.ic_commom_choose);
                    if (item.isCheck()) {
                        mCheckIcon.setSelected(true);
                    } else {
                        mCheckIcon.setSelected(false);
                    }
                } else {
                    mCheckIcon.setImageResource(DrawableRes2.ic_me_devices_normal);
                }
                mDeviceName.setText(item.getDeviceName());
                mDeviceName.setTextSize(18);
                String loginPwd = ProviderManager.getAccountProvider().getLoginPassword();
                // Returning here skips the hide at the end of the method, so only local rows with
                // fromCloudLocal 1 and a non-empty login password keep the unified password icon.
                if ((item.getFromCloudLocal() == 1) && !(TextUtils.isEmpty(loginPwd))) {
                    passwordStatus.setVisibility(View.VISIBLE);
                    passwordStatus.setBackgroundResource(DrawableRes2.icon_unified_password);
                    return;
                }
            } else {
                // Cloud row: the sub line reads "shared" when isShared is 1, and otherwise names
                // the masked account user name.
                deviceSubInfo.setVisibility(View.VISIBLE);
                if (item.getCloudDevice().getIsShared() == 1) {
                    deviceSubInfo.setText(mContext.getResources().getString(StringRes2.device_shared));
                } else {
                    deviceSubInfo.setText(String.format(mContext.getResources().getString(StringRes2.device_from_account), StringHelper.getSecretEmail(ProviderManager.getAccountProvider().getShowUsername())));
                }
                checkContainer.setVisibility(View.VISIBLE);
                mCheckIcon.setImageResource(DrawableRes2.ic_me_devices_normal);
                mDeviceTypeIcon.setVisibility(View.VISIBLE);
                mDeviceName.setText(item.getCloudDevice().getDeviceName());
                // For cloud rows, only types 0 to 3 have an icon. Any other type clears the
                // background the reused view already had.
                if (item.getType() == 0) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_ipc);
                } else if (item.getType() == 1) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_doorbell);
                } else if (item.getType() == 2 || item.getType() == 3) {
                    mDeviceTypeIcon.setBackgroundResource(DrawableRes2.pic_type_dvr);
                } else {
                    mDeviceTypeIcon.setBackgroundResource(0);
                }
                mDeviceName.setTextSize(18);

            }

        } else if (item.getId() == -1) {
            deviceSubInfo.setVisibility(View.GONE);
            mContainer.setPadding(mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_left), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right));
            mContainer.setBackgroundResource(ColorRes2.tint_color);
            checkContainer.setVisibility(View.GONE);
            mDeviceTypeIcon.setVisibility(View.GONE);
            mDeviceName.setText(StringRes2.cloud_device_list_title);
            mDeviceName.setTextSize(14);
            mCheckIcon.setVisibility(View.GONE);
            mSyncIcon.setVisibility(View.GONE);
        } else if (item.getId() == -2) {
            deviceSubInfo.setVisibility(View.GONE);
            mContainer.setPadding(mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_left), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right), mContext.getResources().getDimensionPixelSize(DimenIds.item_padding_right));
            mContainer.setBackgroundResource(ColorRes2.tint_color);
            checkContainer.setVisibility(View.GONE);
            mDeviceTypeIcon.setVisibility(View.GONE);
            mDeviceName.setText(StringRes2.local_device_list_title);
            mDeviceName.setTextSize(14);
            mCheckIcon.setVisibility(View.GONE);
            passwordStatus.setVisibility(View.GONE);
            if (OEMMoudle.instance().isNeedSynchronize()) {
                mSyncIcon.setVisibility(View.VISIBLE);
            } else {
                mSyncIcon.setVisibility(View.GONE);
            }
            // A new listener replaces the previous one on each bind.
            mSyncIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no login password the click does nothing.
                    if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        return;
                    }
                    // Gathers devices of types 0 to 3 whose fromCloudLocal is 0. Only whether any
                    // exist matters: if so, the presenter refreshes its empty state.
                    List<Device> needModify = new ArrayList<>();
                    List<Device> digitalChannels = DeviceManager.instance().getAllDevice(0);
                    for (Device device : digitalChannels) {
                        if (device.getFromCloudLocal() == 0) {
                            needModify.add(device);
                        }
                    }

                    List<Device> alarmInputDevices = DeviceManager.instance().getAllDevice(1);
                    for (Device device : alarmInputDevices) {
                        if (device.getFromCloudLocal() == 0) {
                            needModify.add(device);
                        }
                    }
                    List<Device> hcChannels = DeviceManager.instance().getAllDevice(2);
                    for (Device device : hcChannels) {
                        if (device.getFromCloudLocal() == 0) {
                            needModify.add(device);
                        }
                    }
                    List<Device> nvrChannels = DeviceManager.instance().getAllDevice(3);
                    for (Device device : nvrChannels) {
                        if (device.getFromCloudLocal() == 0) {
                            needModify.add(device);
                        }
                    }
                    if (needModify.size() > 0) {
                        presenter.refreshEmptyState();
                    }
                }
            });
            return;
        } else {
            return;
        }
        // Reached by local rows that did not return early, by cloud rows and by the cloud header.
        passwordStatus.setVisibility(View.GONE);
    }

    public ListMode getListMode() {
        return listMode;
    }

    /**
     * Returns the live filtered list, not a copy.
     */
    public List<Device> getDevices() {
        return mDatas;
    }

    /**
     * Counts checked rows in the visible list only. Ids must be above zero, so headers and a row
     * with id 0 are skipped, while cloud rows count if flagged.
     */
    public int countCheckedDevices() {
        int ret = 0;
        for (Device device : mDatas) {
            if (device.getId() > 0 && device.isCheck()) {
                ret++;
            }
        }
        return ret;
    }

    @Override
    public void initPresenter(DeviceListPresenter deviceListPresenter) {
        presenter = deviceListPresenter;
    }

    /**
     * The mode is widened first, so checking all never runs over a cloud-only or empty view. The
     * flag is then set on every non-cloud row now visible, and rows hidden by the filter keep
     * their state.
     */
    public void setAllCheck(boolean check) {
        resetListMode();
        if (listMode == ListMode.showAll) {
            showAllDevices();
        } else if (listMode == ListMode.showCloud) {
            filterCloudDevices();
        } else if (listMode == ListMode.showLocal) {
            filterLocalDevices();
        } else {
            filterVirtualDevices();
        }
        for (Device entity : mDatas) {
            if (!entity.isFromCloud()) {
                entity.setCheck(check);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores headers and cloud rows. It returns true when no such row is left, including on an
     * empty list.
     */
    public boolean isAllChecked() {
        for (Device entity : mDatas) {
            if (entity.getId() != -1 && entity.getId() != -2) {
                if (!entity.isFromCloud()) {
                    if (!entity.isCheck()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * For example, showCloud becomes showAll and showNone becomes showLocal, while showAll and
     * showLocal stay as they are.
     */
    public void resetListMode() {
        if (listMode != ListMode.showAll) {
            if (listMode == ListMode.showCloud) {
                listMode = ListMode.showAll;
            } else if (listMode == ListMode.showNone) {
                listMode = ListMode.showLocal;
            }
        }
    }

    /**
     * Rebuilds mDatas from allDevices for the current mode, keeping the order of allDevices, and
     * then redraws.
     */
    public void refreshList() {
        if (listMode == ListMode.showAll) {
            showAllDevices();
        } else if (listMode == ListMode.showCloud) {
            filterCloudDevices();
        } else if (listMode == ListMode.showLocal) {
            filterLocalDevices();
        } else {
            filterVirtualDevices();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element from both lists, so the row does not return on the next
     * filter.
     */
    public void removeDevice(Device device) {
        mDatas.remove(device);
        allDevices.remove(device);
        notifyDataSetChanged();
    }

    /**
     * Touches neither mDatas nor the view, so call refreshList afterwards to show the change.
     */
    public void setAllDevices(List<Device> allDevices) {
        this.allDevices.clear();
        this.allDevices.addAll(allDevices);
    }

    public void showAllDevices() {
        mDatas.clear();
        mDatas.addAll(allDevices);
    }

    /**
     * Keeps cloud rows and both header ids, each in allDevices order.
     */
    public void filterCloudDevices() {
        mDatas.clear();
        for (Device device : allDevices) {
            if (device.isFromCloud()) {
                mDatas.add(device);
            }
            if (device.getId() == -1 || device.getId() == -2) {
                mDatas.add(device);
            }
        }
    }

    /**
     * Headers stay here only if they report not being from the cloud.
     */
    public void filterLocalDevices() {
        mDatas.clear();
        for (Device device : allDevices) {
            if (!device.isFromCloud()) {
                mDatas.add(device);
            }
        }
    }

    public void filterVirtualDevices() {
        mDatas.clear();
        for (Device device : allDevices) {
            if (device.getId() == -1 || device.getId() == -2) {
                mDatas.add(device);
            }
        }
    }

    /**
     * Takes effect only on the next refreshList or setAllCheck.
     */
    public void setListMode(ListMode listMode) {
        this.listMode = listMode;
    }

    /**
     * Updates the base adapter's data and the master set from the same list, so later filters work
     * on the new rows.
     */
    @Override
    public void replaceData(List<Device> data) {
        super.replaceData(data);
        setAllDevices(data);
    }
}
