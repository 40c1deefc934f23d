/*
 * Lists ConnectBellInfo entries. Each row shows a shortened bell name and an action view that
 * hands the row's item to the OnBellActionListener given at construction.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.cloud.bean.ConnectBellInfo;

import resources6.ResourceIds;

public class DoorbellAdapter extends DHBaseAdapter<ConnectBellInfo> {

    public interface OnBellActionListener {
        void onBellAction(ConnectBellInfo item);
    }

    /**
     * Not null-checked before use, so passing null makes a tap on the action view throw.
     */
    private OnBellActionListener listener;

    public DoorbellAdapter(Context context, int layoutResId, OnBellActionListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ConnectBellInfo item, int pos, ViewGroup parent) {
        TextView name = (TextView) holder.findViewById(ResourceIds.bell_name);
        TextView bellAction = (TextView) holder.findViewById(ResourceIds.bell_action);

        String text = item.getBellName();
        try {
            // Names longer than 15 characters keep their first 15 and gain "...". A 20-character
            // name becomes 18 characters. TextUtils.isEmpty also passes null names through
            // unchanged.
            if (!TextUtils.isEmpty(text) && text.length() > 15) {
                StringBuilder stringBuilder = new StringBuilder(text.substring(0, 15));
                stringBuilder.append("...");
                text = stringBuilder.toString();
            }
        } catch (IndexOutOfBoundsException e) {
            
        }

        name.setText(text);

        // item is final and captured, so a tap reports the item this row was last bound to.
        bellAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBellAction(item);
            }
        });

    }
}
