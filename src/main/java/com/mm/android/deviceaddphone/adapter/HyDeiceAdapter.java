/*
 * Shows a RecyclerView list of available devices from ArcGetAvailableDevicesResp, each row with a
 * name, a model-based icon, a check icon and a divider, and keeps one selected index. setData
 * replaces the list and redraws it. Tapping a row's check icon calls selectItem, which records the
 * index, tells the OnItemClickListener and rebinds every row so that only the chosen check icon
 * shows selected. getSelectedItem reads the list at that index, so it needs setData and a
 * selection (by tap or by setSelectedPosition) first.
 */
package com.mm.android.deviceaddphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.util.List;

/**
 * 单设备选择
 * 类用途:单选
 */
public class HyDeiceAdapter extends RecyclerView.Adapter<HyDeiceAdapter.DeviceViewHolder> {

    // 选中项的下标
    private int selectedPosition = -1;
    // 监听
    private OnItemClickListener listener;
    /**
     * Set only through setData and null until then, which getItemCount treats as zero rows.
     */
    List<ArcGetAvailableDevicesResp.DataBean.DataListBean> devices;
    Context context;

    public HyDeiceAdapter(Context context) {
        this.context=context;
    }


    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    // 选中某项并刷新
    private void selectItem(int position, View v) {
        selectedPosition = position;
        if (listener != null) {
            listener.onItemClick(position);
        }
        // Rebinds every row, because the previously selected row must also be redrawn to drop its
        // selected state.
        notifyDataSetChanged();
    }

    public ArcGetAvailableDevicesResp.DataBean.DataListBean getSelectedItem(){
        // While selectedPosition is still -1, List.get throws IndexOutOfBoundsException, so call
        // this only after a selection exists.
        return devices.get(selectedPosition);
    }

    /**
     * Silences the lint warning about using the bind-time position inside the click lambda. The
     * lambda keeps that index until the row is bound again, and each selection change rebinds all
     * rows.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        ArcGetAvailableDevicesResp.DataBean.DataListBean device = devices.get(position);
        holder.nameText.setText(device.getDeviceName());

        //最后一个隐藏分割线
        if (position == getItemCount()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.checkIcon.setOnClickListener(v -> {
            selectItem(position,v);
        });
        holder.checkIcon.setSelected(position == selectedPosition);

        int drawable= DrawableRes2.device_icon_default;
        // Only the exact model string "ARK32C-RW2" gets its own icon. TextUtils.equals also
        // accepts a null model, which falls back to the default icon.
        if(TextUtils.equals("ARK32C-RW2",device.model)){
            drawable=DrawableRes2.device_icon_ark32c;
        }
        holder.icon.setImageResource(drawable);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.item_hy_device, parent, false);
        return new DeviceViewHolder(itemView);
    }

    public void setData(List<ArcGetAvailableDevicesResp.DataBean.DataListBean> devices){
        this.devices=devices;
        notifyDataSetChanged();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon, checkIcon;
        TextView nameText;

        View divider;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes2.device_icon);
            nameText = itemView.findViewById(IdRes2.device_name);
            checkIcon = itemView.findViewById(IdRes2.device_check);

            divider=itemView.findViewById(IdRes2.device_divider);
        }
    }

    // 设置监听接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int  position){
        // Stores the index without notifying, so rows already on screen keep their old check state
        // until they are next bound.
        this.selectedPosition=position;
    }
}
