/*
 * Adapter whose getItemLayout returns the single layoutRes field for every viewType, so all items
 * share one layout.
 */
package com.kunminx.binding_recyclerview.adapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleDataBindingAdapter<M, B extends ViewDataBinding> extends BaseDataBindingAdapter<M, B> {

    private int layoutRes;

    @Override
    @LayoutRes
    protected int getItemLayout(int viewType) {
        return layoutRes;
    }

}
