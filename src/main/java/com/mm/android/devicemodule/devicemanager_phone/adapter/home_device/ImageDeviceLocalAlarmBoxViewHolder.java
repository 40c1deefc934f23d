/*
 * Binds a home-list row for an alarm-box device. By device type it shows either a horizontal strip
 * of child parts or a single image view, then hangs the action bar beneath whichever one is shown.
 * The constructor looks up the row's views once. bindContent runs on each bind: it resets the
 * image size, fills the type-specific views and calls connectPart to move the action bar's top
 * constraint. A tap on a child part or on the image goes to the item action listener's
 * onDeviceClick. The device is looked up when the tap happens, at the holder's adapter position at
 * that moment.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.mm.android.devicemodule.devicemanager_phone.adapter.AlarmboxPartAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;

/**
 * 告警主机
 *
 */
public class ImageDeviceLocalAlarmBoxViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalAlarmBoxViewHolder(HomeDeviceAdapter adapter, View itemView, final int type) {
        super(adapter, itemView, type);
        contentView = itemView.findViewById(ResourceIds.contentLayout);
        deviceNameText = itemView.findViewById(ResourceIds.deviceNameText);
        moreButton = itemView.findViewById(ResourceIds.moreButton);
        channelRecyclerView = itemView.findViewById(ResourceIds.channelRecyclerView);
        arrowIcon = itemView.findViewById(ResourceIds.arrowIcon);
        topDivider = itemView.findViewById(ResourceIds.topDivider);
        actionBar = itemView.findViewById(ResourceIds.actionBar);
    }

    // 将操作栏约束到指定视图的下方
    private void connectPart(View view) {
        // Clones the layout's current constraints, changes only the action bar's top edge and
        // writes them back. Rows are recycled, so without this the action bar would stay under
        // whichever view an earlier bind chose. Nothing happens when contentView is not a
        // ConstraintLayout.
        if (contentView instanceof ConstraintLayout) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) contentView);
            constraintSet.connect(actionBar.getId(), ConstraintSet.TOP, view.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo((ConstraintLayout) contentView);
        }
    }

    /**
     * Sizes are given in dp and turned into px by DisplayUtil.dp2px; a null view is skipped. For
     * example, 170x87 dp becomes 340x174 px where dp2px scales by 2.
     */
    private void setViewSize(View imgView, int dw, int dh) {
        if (imgView != null) {
            ViewGroup.LayoutParams lp = imgView.getLayoutParams();
            lp.width = DisplayUtil.dp2px(context, dw);
            lp.height = DisplayUtil.dp2px(context, dh);
            imgView.setLayoutParams(lp);
        }
    }

    /**
     * Reads the type from currentDevice, not from the position argument, and only types 2 and 3
     * change the views in the switch.
     */
    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, final int position) {
        //重置图片大小
        setViewSize(holder.topDivider, 170, 87);
        // The size reset just above runs before the switch because a recycled row may still carry
        // the 347x192 dp that type 3 sets on a reuse pad. Any other type keeps 170x87 dp.
        switch (currentDevice.getType()) {
            case 2: {
                // For type 2 the device is cast to AlarmBoxDevice. With one or more child devices,
                // the strip replaces the image, and a new AlarmboxPartAdapter and layout manager
                // are built on every bind.
                if (((AlarmBoxDevice) currentDevice).getChildDevices().size() > 0) {
                    holder.topDivider.setVisibility(View.GONE);
                    holder.channelRecyclerView.setVisibility(View.VISIBLE);
                    AlarmboxPartAdapter adapter = new AlarmboxPartAdapter(context, ((AlarmBoxDevice) currentDevice).getChildDevices());
                    holder.channelRecyclerView.setAdapter(adapter);
                    LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
                    // Lets the strip's child views go back to the recycled view pool when the
                    // strip is detached from the window.
                    manager.setRecycleChildrenOnDetach(true);
                    holder.channelRecyclerView.setLayoutManager(manager);
                    adapter.setListener(new AlarmboxPartAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (itemActionListener != null) {
                                // Checked again at tap time, since the tap comes later than the
                                // bind. The whole device at holder.getAdapterPosition() is opened;
                                // the tapped part's index is not used.
                                if (!isValidPosition(holder, false)) {
                                    return;
                                }
                                itemActionListener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                            }
                        }
                    });
                    // Puts the action bar under the strip.
                    connectPart(channelRecyclerView);
                } else {
                    // With no child devices, the image is shown with the empty-box drawable, and
                    // the action bar goes under it.
                    holder.channelRecyclerView.setVisibility(View.GONE);
                    holder.topDivider.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setImageResource(DrawableRes2.alarmBoxEmptyImage);
                    connectPart(topDivider);
                }
                break;
            }
            case 3: {
                // On a reuse pad the image grows to 347x192 dp; otherwise it keeps the 170x87 dp
                // set above.
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    setViewSize(holder.topDivider, 347, 192);
                }
                holder.channelRecyclerView.setVisibility(View.GONE);
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(DrawableRes2.alarmBoxTypeThreeImage);
                connectPart(topDivider);
                break;
            }
            default: {
                break;
            }
        }
        // The image listener is set only if the position is valid at bind time, for every type,
        // including those the switch ignores. A row failing this check keeps any listener from an
        // earlier bind.
        if (isValidPosition(holder, false)) {
            if (holder.topDivider != null) {
                holder.topDivider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemActionListener != null) {
                            if (!isValidPosition(holder, false)) {
                                return;
                            }
                            itemActionListener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                        }
                    }
                });
            }
        }
    }
}
