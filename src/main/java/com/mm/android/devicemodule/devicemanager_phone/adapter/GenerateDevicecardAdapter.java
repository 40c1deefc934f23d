/*
 * Holds the caller's list of Device objects and draws each one as its name, formatted against the
 * current keyword, next to a multi-check icon whose selected state mirrors Device.isCheck(). The
 * adapter never changes isCheck itself. A tap only reports the row's current position to the
 * ItemClickListener, and the page flips the flag on the device it gets from getData() and asks for
 * a redraw. getCheckedCount recounts the flags from that same list.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.HighlightUtils;

import java.util.List;

import resources.DrawableRes;
import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * The device card page's device list, in the device picker's row: each device's name with the
 * search keyword marked, and whether it is picked for the card. A tap goes to the page, which
 * picks or unpicks the device.
 */
public class GenerateDevicecardAdapter extends RecyclerView.Adapter<GenerateDevicecardAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * The caller's list itself, not a copy, so flags set on its devices show on the next bind.
     */
    private List<Device> data;
    private String keyword = "";
    private ItemClickListener listener;

    public GenerateDevicecardAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.data = devices;
    }

    /**
     * Does not redraw; the keyword takes effect on the next bind, for example after setData or a
     * notify call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setData(List<Device> devices) {
        this.data = devices;
        notifyDataSetChanged();
    }

    public List<Device> getData() {
        return data;
    }

    /**
     * Walks the whole list on every call; unlike getItemCount, it expects data to be non-null.
     */
    public int getCheckedCount() {
        int count = 0;
        for (Device device : data) {
            if (device.isCheck()) {
                count++;
            }
        }
        return count;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(ResourceIds2.item_share_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Device device = data.get(position);
        holder.name.setText(HighlightUtils.format(context, device.getDeviceName(), keyword));
        // Icon and selected state are set on every bind, so a recycled holder never keeps the
        // previous device's check.
        holder.check.setImageResource(DrawableRes.selector_multi_check);
        holder.check.setSelected(device.isCheck());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at tap time rather than the bound one, which can be
                // stale after inserts or removals; it may be NO_POSITION (-1) while the row is
                // being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ResourceIds.tv_device_name);
            check = itemView.findViewById(ResourceIds.iv_select);
        }
    }
}
