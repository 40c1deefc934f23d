/*
 * Shows a list of gateways, each row with its name and the same icon, whose drawable resource is
 * given to the constructor. Row clicks are reported by adapter position to the ItemClickListener,
 * which setListener can set at any time.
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

import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;

import java.util.ArrayList;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class XVRPartAdapter extends RecyclerView.Adapter<XVRPartAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<GatewayInfo> gateways;

    private ItemClickListener listener;

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    /**
     * One drawable resource shared by every row; it is looked up again on each bind.
     */
    private int iconRes;

    public XVRPartAdapter(Context context , ArrayList<GatewayInfo> gateways, int res) {
        super();
        this.context = context;
        this.gateways = gateways;
        inflater = LayoutInflater.from(context);
        iconRes = res;
    }

    @Override
    public int getItemCount() {
        // A null gateway list counts as empty.
        return gateways == null ? 0 : gateways.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder , int position) {
        holder.icon.setImageDrawable(context.getResources().getDrawable(iconRes));
        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(gateways.get(position).getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
        View itemView = inflater.inflate(ResourceIds2.item_xvr_part, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * An inner class, so each holder reads the adapter's current listener field when clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化 ItemView
            icon = itemView.findViewById(ResourceIds.iv_part_icon);
            nameView = itemView.findViewById(ResourceIds.tv_part_name);

            // The click listener is attached once per holder and calls getAdapterPosition at tap
            // time, so the position stays current after items shift. It can be
            // RecyclerView.NO_POSITION when the holder is not bound to an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
