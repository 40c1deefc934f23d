/*
 * Lists AboutDSInfo entries, each row showing a name and a check mark whose selected state follows
 * isChecked. Taps on the check view are registered as child clicks and reach the adapter's
 * child-click listener. convert only shows state and never changes it.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.bell;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class BellConfigAboutAdapterV2 extends BaseQuickAdapter<AboutDSInfo, BaseViewHolder> {
    public BellConfigAboutAdapterV2() {
        super(ResourceIds2.adapter_about_item);
        addChildClickViewIds(ResourceIds.iv_model_check);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AboutDSInfo item) {
        TextView tvModelName = holder.getView(ResourceIds.tv_model_name);
        ImageView ivModelCheck = holder.getView(ResourceIds.iv_model_check);
        tvModelName.setText(item.getName());
        ivModelCheck.setSelected(item.isChecked());
    }
}
