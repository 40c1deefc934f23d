/*
 * Hands view types, holder creation and binding to each MultiTypeItem in the data, so each item
 * defines its own row. A holder for a type is built by the first item of that type in the data;
 * null is returned when none matches.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.view.ViewGroup;

import com.mm.android.mobilecommon.base.adapter.BaseAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;

import recycler.MultiTypeItem;

public class MultiTypeAdapter extends BaseAdapter<MultiTypeItem> {

    @Override
    public void bindDataToViewHolder(BaseViewHolder holder, int position, int childPos) {
        MultiTypeItem item = mData.get(position);
        item.onBindViewHolder(holder, position, childPos);
    }

    @Override
    public BaseViewHolder createViewTypeHolder(ViewGroup parent, int viewType) {
        for (MultiTypeItem item : mData) {
            if (item.getType() == viewType) {
                return item.onCreateViewHolder(parent);
            }
        }
        return null;
    }

    @Override
    public int getDataItemViewType(int position) {
        MultiTypeItem item = mData.get(position);
        return item.getType();
    }
}
