package com.mm.android.devicemodule.devicemanager_phone.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseRecyclerViewHolder;

/**
 * The rows of the recorder bind error screen (DeviceBindErrorActivity): one row of the given
 * layout per entry. The screen hands it placeholder entries and its row layout names no view to
 * fill, so a row shows the layout as it is.
 */
public class DeviceManagerNvrErrorAdapter extends DHBaseRecyclerViewAdapter<String> {

    public DeviceManagerNvrErrorAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    public void convert(DHBaseRecyclerViewHolder holder, String item, int position) {
    }
}
