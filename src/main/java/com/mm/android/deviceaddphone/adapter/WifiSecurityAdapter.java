/*
 * Lists Wi-Fi security types through BaseSingleTypeAdapter, which receives the row layout in the
 * constructor and calls buildViewHolder and bindDataToViewHolder for each row. Each row shows the
 * type's name and shows its check mark only when that WifiSecurityInfo reports itself selected.
 * The selection state therefore lives in the data items, not in the adapter.
 */
package com.mm.android.deviceaddphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.entity.wifi.WifiSecurityInfo;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;

public class WifiSecurityAdapter extends BaseSingleTypeAdapter<WifiSecurityInfo,WifiSecurityAdapter.SecurityViewHolder> {

    public WifiSecurityAdapter() {
        super(LayoutIds.item_wifi_security);
    }

    @Override
    public void bindDataToViewHolder(SecurityViewHolder holder, WifiSecurityInfo data, int position) {
        holder.nameText.setText(data.getName());
        boolean selected = data.isSelected();
        // Both visibilities are set on every bind, so a recycled holder never keeps a check mark
        // from a previously selected item.
        holder.checkIcon.setVisibility(selected?View.VISIBLE:View.GONE);
    }

    @Override
    public SecurityViewHolder buildViewHolder(View view) {
        return new SecurityViewHolder(view);
    }

    static class SecurityViewHolder extends BaseViewHolder {

        TextView nameText;
        ImageView checkIcon;

        public SecurityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText=itemView.findViewById(IdRes2.security_name);
            checkIcon=itemView.findViewById(IdRes2.security_check);
        }
    }

}
