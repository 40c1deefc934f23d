/*
 * Binds a local-access tile in the home device list. It sizes the expand trigger for the device
 * form factor and reports taps through onLocalAccessClick with the device at the holder's current
 * adapter position.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.home_device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.ResourceIds;

public class ImageDeviceLocalAccessViewHolder extends BaseHomeDeviceViewHolder {

    public ImageDeviceLocalAccessViewHolder(HomeDeviceAdapter adapter, View root, int type) {
        super(adapter, root, type);
        deviceNameText = (TextView) root.findViewById(ResourceIds.device_name);
        moreButton = (ImageView) root.findViewById(ResourceIds.more_button);
        expandTrigger = root.findViewById(ResourceIds.expand_trigger);
    }

    /**
     * w and h are in dp and are converted to pixels for this context. The view's existing
     * LayoutParams are changed in place, so the view must already have them.
     */
    private void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DisplayUtil.dp2px(context, w);
        layoutParams.height = DisplayUtil.dp2px(context, h);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindContent(final BaseHomeDeviceViewHolder holder, int position) {
        // Reuse-pad mode gets a 347×192 dp trigger; otherwise the trigger is 170×87 dp.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            setViewSize(holder.expandTrigger, 347, 192);
        } else {
            setViewSize(holder.expandTrigger, 170, 87);
        }

        holder.expandTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when tapped, not when bound, because the holder may have
                // moved or been rebound. Taps are ignored when there is no listener or the
                // position is not valid.
                if (itemActionListener == null || !isValidPosition(holder, false))
                    return;
                itemActionListener.onLocalAccessClick(devices.get(holder.getAdapterPosition()));
            }
        });
    }
}
