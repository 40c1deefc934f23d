package com.mm.android.care.common.base.adapter;

/**
 * This app variant's name for com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter, over
 * its own BaseViewHolder.
 */
public abstract class BaseSingleTypeAdapter<T, VH extends BaseViewHolder>
        extends com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter<T, VH> {

    public BaseSingleTypeAdapter(int layoutId) {
        super(layoutId);
    }
}
