package com.mm.android.care.common.base.adapter;

import android.view.View;

/**
 * This app variant's name for com.mm.android.mobilecommon.base.adapter.BaseViewHolder, which holds
 * all its members.
 */
public class BaseViewHolder extends com.mm.android.mobilecommon.base.adapter.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
