/*
 * Lists areas or rooms, each with a check image, and keeps at least one item selected: a tap that
 * would clear the last remaining selection is refused with a toast. The selection is stored on the
 * AreaRoomBean items themselves. The listener is called after every accepted toggle.
 * setSelectionState can select every item and enable or disable all check images at once.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class AreaRoomSelectAdapter extends DHBaseAdapter<AreaRoomBean> {
    private SelectionChangeListener listener;

    /**
     * When false, every check image shows the disabled drawable and is disabled, so its click
     * listener does not fire.
     */
    public boolean enabled = true;

    public AreaRoomSelectAdapter(Context context, int layoutId, SelectionChangeListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    public void convert(final DHBaseViewHolder viewHolder, final AreaRoomBean item, final int position, ViewGroup parent) {
        TextView nameTxtView = (TextView) viewHolder.findViewById(ResourceIds.tv_room_name);
        nameTxtView.setText(item.getName());
        viewHolder.findViewById(ResourceIds.room_divider).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        final ImageView selectImgView = (ImageView) viewHolder.findViewById(ResourceIds.iv_room_select);
        selectImgView.setOnClickListener(v -> toggleSelection(position, item, selectImgView, v));

        boolean selected = item.isSelected();
        selectImgView.setEnabled(enabled);
        selectImgView.setImageResource(!enabled
                ? DrawableRes2.check_disabled
                : selected
                ? DrawableRes2.check_selected
                : DrawableRes2.check_unselected);
    }

    private void toggleSelection(int position, AreaRoomBean item, ImageView selectImgView, View v) {
        // Only this row's image is updated instead of redrawing the whole list, and then the
        // listener is notified.
        if (canToggle(position, !item.isSelected())) {
            item.setSelected(!item.isSelected());
            selectImgView.setImageResource(item.isSelected()
                    ? DrawableRes2.check_selected
                    : DrawableRes2.check_unselected);
            listener.onSelectionChanged();
        }
    }

    /**
     * Passing false for allSelected leaves the current selections as they are rather than clearing
     * them.
     */
    public void setSelectionState(boolean allSelected, boolean enabled) {
        if (allSelected) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(true);
            }
        }
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Only deselecting the single selected item is refused. Example: items 0 and 1 with only 0
     * selected; tapping 0 asks for false and is refused, while tapping 1 asks for true and passes.
     * With two or more selected, or none, any toggle passes.
     */
    private boolean canToggle(int position, boolean newSelectedValue) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                positions.add(i);
            }
        }
        if (positions.size() == 1 && positions.get(0) == position && !newSelectedValue) {
            Toast.makeText(this.mContext, mContext.getString(StringRes2.keep_one_selected), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public interface SelectionChangeListener {
        void onSelectionChanged();
    }
}
