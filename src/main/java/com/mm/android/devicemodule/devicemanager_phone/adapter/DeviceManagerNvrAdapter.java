/*
 * Lists device entries in a RecyclerView and lets the user act on one device at a time, or pick
 * several when a selection mode is on. convert draws each row's icon, type, SN, IP and a status
 * label, with colours taken from the item's status code, while bindSelectState shows or hides the
 * checkbox and dims rows that cannot be picked. In mode 0 a tap sends the item, by its status,
 * either to the listener or to a dialog. In any other mode a tap toggles the item's selected flag
 * within selectLimit. setSelectMode changes the shared mode and limit, rewrites the selected flags
 * and rebinds all rows.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceNvrInfo;
import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceSearchInfo;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerListActivity;
import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewHolder;
import com.mm.android.mobilecommon.dialog.alert.AlertDialog;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceManagerNvrAdapter extends DHBaseRecyclerViewAdapter<DeviceNvrInfo> {

    /**
     * Receives add, delete, settings and init requests. Every call is null-checked, so without a
     * listener a status 0 tap in mode 0 does nothing and dialog buttons only dismiss.
     */
    private DeviceManagerListActivity.DeviceNvrActionListener listener;
    /**
     * 0 is the normal mode, where taps act on one device. Modes 1, 2 and 3 all show checkboxes and
     * make taps toggle selection, and setSelectMode also rewrites flags for 2 and 3.
     */
    private int selectMode = 0;
    /**
     * Cap on how many items may carry selected=true, checked on taps and used to fill selections
     * in mode 2.
     */
    private int selectLimit;
    private int unusedCount = 0;
    /**
     * Holds only the tapped item. It is cleared on every tap, and in mode 0 this same list object
     * is handed to onBatchAddClick.
     */
    private List<DeviceNvrInfo> selectedDevices = new ArrayList<>();

    public DeviceManagerNvrAdapter(RecyclerView reyclerView, int layoutId) {
        super(reyclerView, layoutId);
        setRecylerViewItemClickListener(new RecylerViewItemClickListener() {

            @Override
            public void onRecylerViewItemClick(ViewGroup parents, final View view, final int position) {
                // The list is rebuilt before the mode check on each tap, so it never holds more
                // than the tapped item.
                selectedDevices.clear();
                DeviceNvrInfo info = getData().get(position);
                selectedDevices.add(info);
                // Normal mode: status 0 goes straight to batch add as a one-item list, statuses 1
                // and 3 open the offline dialog, and status 2 opens the remove dialog. Other
                // statuses do nothing.
                if (selectMode == 0) {
                    if (getData().get(position).getStatus() == 0) {
                        if (listener != null) {
                            listener.onBatchAddClick(selectedDevices);
                        }
                    }else if (getData().get(position).getStatus() == 1 ||
                            getData().get(position).getStatus() == 3){
                        showOfflineDialog(position);
                    } else if (getData().get(position).getStatus() == 2) {
                        showRemoveDialog(position);
                    }
                } else {
                    // Selection mode: only status 0 rows toggle, and taps on the dimmed rows are
                    // ignored.
                    if (getData().get(position).getStatus() == 0) {
                        // Counts the flags over the whole data list on each tap, so the count
                        // includes flags set by setSelectMode.
                        int selectedNum = 0;
                        for (DeviceNvrInfo deviceNvrInfo: getData()) {
                            if (deviceNvrInfo.selected) {
                                ++selectedNum;
                            }
                        }
                        // At the cap, tapping an unselected row is refused with a toast, while
                        // tapping a selected row falls through and deselects it. With limit 3 and
                        // 3 selected, a new row shows the toast and a chosen row drops the count
                        // to 2.
                        if (selectedNum >= selectLimit) {
                            if (!getData().get(position).selected) {
                                Toast.makeText(mContext, mContext.getResources().getString(StringRes2.device_manager_checkbox_out_limit), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (!getData().get(position).selected) {
                                // The checkbox view is changed in place instead of rebinding the
                                // row, so the view and the selected flag must be updated together.
                                view.findViewById(ResourceIds.iv_select).setSelected(true);
                                getData().get(position).selected = true;
                                return;
                            }
                        }
                        // Reached only when the tapped row was already selected.
                        view.findViewById(ResourceIds.iv_select).setSelected(false);
                        getData().get(position).selected = false;
                    }
                }
            }
        });
    }

    /**
     * Sets one row's checkbox visibility, alpha and checked state. Modes 1, 2 and 3 render
     * identically here.
     */
    private void bindSelectState(DHBaseRecyclerViewHolder holder, int status, int selectMode, DeviceSearchInfo item) {
        // While selection is enabled, only devices with status 0 are shown fully opaque
        if (selectMode == 0) {
            setItemAlpha(holder, 1);
            holder.findViewById(ResourceIds.iv_select).setVisibility(View.GONE);

        } else if (selectMode == 1) {
            holder.findViewById(ResourceIds.iv_select).setVisibility(View.VISIBLE);
            if (status == 0) {
                setItemAlpha(holder, 1);
            } else {
                setItemAlpha(holder, 0.5f);
            }
        } else if (selectMode == 2) {
            holder.findViewById(ResourceIds.iv_select).setVisibility(View.VISIBLE);
            if (status == 0) {
                setItemAlpha(holder, 1);
            } else {
                setItemAlpha(holder, 0.5f);
            }
        } else if (selectMode == 3) {
            holder.findViewById(ResourceIds.iv_select).setVisibility(View.VISIBLE);
            if (status == 0) {
                setItemAlpha(holder, 1);
            } else {
                setItemAlpha(holder, 0.5f);
            }
        }
        // Set on every bind because RecyclerView reuses holders, so a recycled checkbox would
        // otherwise keep the previous item's state.
        if (item.selected) {
            holder.findViewById(ResourceIds.iv_select).setSelected(true);
        } else {
            holder.findViewById(ResourceIds.iv_select).setSelected(false);
        }
    }

    private void setItemAlpha(DHBaseRecyclerViewHolder holder, float value) {
        holder.findViewById(ResourceIds.item_content).setAlpha(value);
    }

    /**
     * Switches mode and limit, then adjusts the flags: modes 0 and 3 clear every flag, mode 2
     * fills selections up to the limit, and mode 1 keeps them. notifyDataSetChanged rebinds the
     * rows so bindSelectState shows the new state.
     */
    public void setSelectMode(int selectMode, int selectLimit) {
        this.selectMode = selectMode;
        this.selectLimit = selectLimit;
        if (selectMode == 0) {
            for (DeviceSearchInfo item :
                    getData()) {
                item.selected = false;
            }
        } else if (selectMode == 2) {
            int selectedNum = 0;
            for (DeviceNvrInfo deviceNvrInfo : getData()) {
                if (deviceNvrInfo.selected) {
                    ++selectedNum;
                }
            }
            // Remaining room: limit 5 with 2 already selected leaves 3. Zero or less shows a toast
            // and returns before the refresh, leaving the flags as they were.
            int selectCount = selectLimit - selectedNum;
            if (selectCount <= 0) {
                Toast.makeText(mContext, mContext.getResources().getString(StringRes2.device_manager_checkbox_out_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            // Select up to the remaining count of devices with status 0
            int num = 0;
            // Walks the list in order. Each status 0 row is marked until num reaches selectCount,
            // rows with another status are cleared, and rows after the break keep their old flag.
            // Already-selected rows count again: limit 5 with A selected and A, B, C, D all status
            // 0 gives selectCount 4, so A to D end up marked, 4 in total.
            for (int i = 0; i < getData().size(); i++) {
                DeviceNvrInfo deviceNvrInfo = getData().get(i);
                if (deviceNvrInfo.getStatus() == 0) {
                    if (num >= selectCount) {
                        break;
                    }
                    deviceNvrInfo.selected = true;
                    ++num;
                } else {
                    deviceNvrInfo.selected = false;
                }
            }
        } else if (selectMode == 3) {
            for (DeviceNvrInfo item :
                    getData()) {
                item.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(DHBaseRecyclerViewHolder holder,final DeviceNvrInfo item, int position) {
        bindSelectState(holder, item.getStatus(), selectMode, item);
        int iconResId = 0;
        // The provider maps device type and detail type to an icon type, which is used only to
        // pick a drawable below.
        int iconType = ProviderManager.getDMSSDeviceAddProvider().getDeviceIconType(item.getDeviceType(), item.getDetailType());
        TextView tvStatus = (TextView) holder.findViewById(ResourceIds.tv_status);
        TextView tvIp = (TextView) holder.findViewById(ResourceIds.tv_ip);
        TextView tvType = (TextView) holder.findViewById(ResourceIds.tv_type);
        TextView tvSn = (TextView) holder.findViewById(ResourceIds.tv_sn);

        ImageView imgTypeIcon = (ImageView) holder.findViewById(ResourceIds.iv_type_icon);
        // Types 12 and 13 share one drawable, as do 24 and 32. Type 10 and any unlisted type fall
        // to the default ipc drawable.
        switch (iconType) {
            case 11:
                iconResId = DrawableRes2.device_add_normal_type_11;
                break;
            case 14:
                iconResId = DrawableRes2.device_add_normal_type_14;
                break;
            case 26:
                iconResId = DrawableRes2.device_add_normal_type_26;
                break;
            case 18:
                iconResId = DrawableRes2.device_add_normal_type_18;
                break;
            case 12:
            case 13:
                iconResId = DrawableRes2.device_add_normal_type_12;
                break;
            case 15:
                iconResId = DrawableRes2.device_add_normal_type_15;
                break;
            case 16:
                iconResId = DrawableRes2.device_add_normal_type_16;
                break;
            case 23:
                iconResId = DrawableRes2.device_add_normal_type_23;
                break;
            case 17:
                iconResId = DrawableRes2.device_add_normal_type_17;
                break;
            case 19:
                iconResId = DrawableRes2.device_add_normal_type_19;
                break;
            case 20:
                iconResId = DrawableRes2.device_add_normal_type_20;
                break;
            case 21:
                iconResId = DrawableRes2.device_add_normal_type_21;
                break;
            case 22:
                iconResId = DrawableRes2.device_add_normal_type_22;
                break;
            case 24:
            case 32:
                iconResId = DrawableRes2.device_add_normal_type_24;
                break;
            case 25:
                iconResId = DrawableRes2.device_add_normal_type_25;
                break;
            case 27:
                iconResId = DrawableRes2.device_add_normal_type_27;
                break;
            case 28:
                iconResId = DrawableRes2.device_add_normal_type_28;
                break;
            case 29:
                iconResId = DrawableRes2.device_add_normal_type_29;
                break;
            case 31:
                iconResId = DrawableRes2.device_add_normal_type_31;
                break;
            case 33:
                iconResId = DrawableRes2.device_add_normal_type_33;
                break;
            case 34:
                iconResId = DrawableRes2.device_add_normal_type_34;
                break;
            case 35:
                iconResId = DrawableRes2.device_add_normal_type_35;
                break;
            case 36:
                iconResId = DrawableRes2.device_add_normal_type_36;
                break;
            case 37:
                iconResId = DrawableRes2.device_add_normal_type_37;
                break;
            case 39:
                iconResId = DrawableRes2.device_add_normal_type_39;
                break;
            case 10:
            default:
                iconResId = DrawableRes2.device_add_normal_ipc;
                break;
        }
        imgTypeIcon.setImageResource(iconResId);
        tvType.setText(item.getDetailType());
        tvSn.setText("SN:" + item.getSn());
        tvIp.setText("IP:" + item.getIp());

        // The status sets both the label and the colour of the status and IP views. Statuses 1 and
        // 3 use the same colour for both views.
        if (item.getStatus() == 0) {
            // Passing a resource id makes TextView look up the string itself.
            tvStatus.setText(StringRes2.device_manager_add);
            tvStatus.setTextColor(mContext.getResources().getColor(ColorRes2.odp_base_color_6));
            tvIp.setTextColor(mContext.getResources().getColor(ColorRes2.device_info_text));
        } else if (item.getStatus() == 1) {
            tvStatus.setText(StringRes2.device_manager_in_other_area);
            tvStatus.setTextColor(mContext.getResources().getColor(ColorRes2.odp_base_color_14));
            tvIp.setTextColor(mContext.getResources().getColor(ColorRes2.odp_base_color_14));
        } else if (item.getStatus() == 2) {
            tvStatus.setText(StringRes2.device_manager_removeable);
            tvStatus.setTextColor(mContext.getResources().getColor(ColorRes2.device_info_text));
            tvIp.setTextColor(mContext.getResources().getColor(ColorRes2.device_info_text));
        } else if (item.getStatus() == 3) {
            tvStatus.setText(StringRes2.device_manager_is_removeable);
            tvStatus.setTextColor(mContext.getResources().getColor(ColorRes2.odp_base_color_14));
            tvIp.setTextColor(mContext.getResources().getColor(ColorRes2.odp_base_color_14));
        }
    }

    /**
     * Dialog for status 1 and 3 rows. It cannot be cancelled, so it closes only through its three
     * buttons, and each button dismisses it before calling the listener.
     */
    private void showOfflineDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setWidthAndHeight(-2, -2).setContentView(ResourceIds2.dialog_device_offline).setCancelable(false).create();
        dialog.setText(ResourceIds.tv_offline_title, mContext.getResources().getString(StringRes2.device_manager_unable_remove_device));
        dialog.setText(ResourceIds.tv_offline_tip, mContext.getResources().getString(StringRes2.device_manager_unable_remove_dialog_tip));
        dialog.setText(ResourceIds.tv_remove_device, mContext.getResources().getString(StringRes2.device_manager_remove_device));
        dialog.setText(ResourceIds.tv_device_setting, mContext.getResources().getString(StringRes2.device_manager_setting));
        dialog.setText(ResourceIds.tv_cancel, mContext.getResources().getString(StringRes2.common_view_cancel));
        dialog.setOnClickListener(ResourceIds.tv_remove_device, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The item is read by position when the button is pressed, not when the dialog
                    // was built.
                    listener.onDeleteClick(getData().get(position));
                }
            }
        });
        dialog.setOnClickListener(ResourceIds.tv_device_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSettingsClick(getData().get(position));
                }
            }
        });
        dialog.setOnClickListener(ResourceIds.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dialog for status 2 rows. Confirm dismisses and passes the item to onInitClick, and cancel
     * only dismisses.
     */
    private void showRemoveDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setWidthAndHeight(-2, -2).setContentView(ResourceIds2.dialog_device_remove).setCancelable(false).create();
        dialog.setText(ResourceIds.tv_remove_title, mContext.getResources().getString(StringRes2.common_view_tip));
        dialog.setText(ResourceIds.tv_remove_tip, mContext.getResources().getString(StringRes2.device_manager_remove_device_tip));
        dialog.setOnClickListener(ResourceIds.tv_remove_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(ResourceIds.tv_remove_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onInitClick(getData().get(position));
                }
            }
        });
        dialog.show();
    }

    public void setListener(DeviceManagerListActivity.DeviceNvrActionListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the cap checked on taps. Unlike setSelectMode, it leaves the flags and rows
     * untouched.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

}
