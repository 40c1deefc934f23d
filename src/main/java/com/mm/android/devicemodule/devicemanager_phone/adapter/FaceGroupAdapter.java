/*
 * Lists face database groups with a check on each row. A tap flips that group's selected flag,
 * redraws the list, and reports the new state to the SelectionListener given at construction.
 * selectAll sets every group at once.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class FaceGroupAdapter extends DHBaseAdapter<FaceDBInfo> {

    private SelectionListener listener;

    public FaceGroupAdapter(Context context, int layoutResId, SelectionListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final FaceDBInfo faceInfo, int position, ViewGroup parent) {
        TextView groupNameText = (TextView) holder.findViewById(ResourceIds.groupName);
        ImageView selectedImage = (ImageView) holder.findViewById(ResourceIds.selectIcon);
        View divider = holder.findViewById(ResourceIds.divider);

        groupNameText.setText(faceInfo.getGroupName());

        // Hides the divider under the last row only.
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        selectedImage.setSelected(faceInfo.isSelected());
        selectedImage.setImageResource(DrawableRes2.checkSelector);
        selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of what the view currently shows, so it follows
                // the last drawn state. The redraw runs before the listener is called, so the list
                // is current when the listener is told. The listener is called without a null
                // check, so the constructor must receive one.
                faceInfo.setSelected(!v.isSelected());
                notifyDataSetChanged();
                listener.onSelectChanged(faceInfo.isSelected());
            }
        });
    }

    public void selectAll(boolean selected) {
        // Redraws but does not call the listener, so callers that need the change reported must
        // report it themselves.
        for (FaceDBInfo info : mData) info.setSelected(selected);
        notifyDataSetChanged();
    }

    public interface SelectionListener {
        void onSelectChanged(boolean isSelected);
    }
}
