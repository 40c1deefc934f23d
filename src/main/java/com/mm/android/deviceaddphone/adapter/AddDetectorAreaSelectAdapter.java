/*
 * Shows a list of areas as rows with a name, a check icon and a divider, and tracks one selected
 * row by its position. Tapping a row stores its position in selectedPosition and redraws the whole
 * list, so the check icon moves to the tapped row. Callers read the choice back through
 * getSelectedPosition or getSelectedItem, or preset it with setSelectedPosition.
 */
package com.mm.android.deviceaddphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.entity.arc.AreaRoomBean;

import app.session.DeviceRepository;

import app.resources2.IdRes2;

public class AddDetectorAreaSelectAdapter extends BaseSingleTypeAdapter<AreaRoomBean,AddDetectorAreaSelectAdapter.AddDetectorAreaSelectViewHolder> {

    private int selectedPosition = -1;// -1: no item selected

    public AddDetectorAreaSelectAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindDataToViewHolder(AddDetectorAreaSelectViewHolder holder, AreaRoomBean bean, int position) {

        holder.nameText.setText(bean.getName());


        // The listener captures this bind's position. Tapping makes it the selection, and the full
        // redraw rebinds the previously checked row so its icon is hidden.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;

                notifyDataSetChanged();

            }
        });

        // In both branches the icon ends up visible exactly when this row's position equals
        // selectedPosition, so while it is -1 no row is checked.
        if (DeviceRepository.getAddDeviceInfo().getAreaRoomBean()!=null){

            if (selectedPosition==position&&DeviceRepository.getAddDeviceInfo().getAreaRoomBean().getId()==bean.getId()||selectedPosition ==position) {

                holder.checkIcon.setVisibility(View.VISIBLE);

            }else {
                holder.checkIcon.setVisibility(View.GONE);
            }

        }else{

            if (selectedPosition == position ) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

        }

        // Only the last row hides its divider; with 4 items, position 3 hides it and positions 0
        // to 2 show it.
        int itemSize = getDataSize();
        if (position == itemSize-1){
            holder.dividerView.setVisibility(View.GONE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public AddDetectorAreaSelectViewHolder buildViewHolder(View view) {
        return new AddDetectorAreaSelectViewHolder(view);
    }

    public static class AddDetectorAreaSelectViewHolder extends BaseViewHolder {
        private TextView nameText;
        private ImageView checkIcon;
        private View containerView;
        private View dividerView;


        public AddDetectorAreaSelectViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(IdRes2.areaItemLayout);

            nameText = (TextView) itemView.findViewById(IdRes2.areaNameText);
            checkIcon = (ImageView) itemView.findViewById(IdRes2.areaCheckIcon);
            dividerView = itemView.findViewById(IdRes2.areaDivider);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up selectedPosition in the data as it is; with -1 the result depends on how getData
     * handles that index.
     */
    public AreaRoomBean getSelectedItem() {
        AreaRoomBean areaRoomBean = getData(selectedPosition);
        return areaRoomBean;
    }

    /**
     * Lets a caller preselect a row; the redraw moves the check icon to it at once.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
