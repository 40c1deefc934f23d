package com.mm.android.care.common.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * This module's name for a list row's holder (com.mm.android.mobilecommon.common.ViewHolder).
 */
public class ViewHolder extends com.mm.android.mobilecommon.common.ViewHolder {

    public ViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }
}
