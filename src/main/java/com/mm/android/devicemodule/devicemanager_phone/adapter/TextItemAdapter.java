/*
 * Binds each String to the item_text view of the row layout passed to the constructor.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import resources6.ResourceIds;

public class TextItemAdapter extends DHBaseAdapter<String> {


    public TextItemAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, String s, int position, ViewGroup parent) {
        // The row layout must contain item_text, or the lookup gives null and setText throws.
        TextView textView = (TextView) holder.findViewById(ResourceIds.item_text);
        textView.setText(s);
    }
}
