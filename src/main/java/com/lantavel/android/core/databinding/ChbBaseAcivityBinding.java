package com.lantavel.android.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantavel.android.core.base.CHBBaseActivityVM;

/**
 * Data binding of the base activity's frame (layout chb_base_acivity): the page's layout goes into
 * contentLayout; the frame binds the page's view model (title, loading mask).
 */
public abstract class ChbBaseAcivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @Bindable
    protected CHBBaseActivityVM mViewModel;

    protected ChbBaseAcivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @Nullable
    public CHBBaseActivityVM getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CHBBaseActivityVM viewModel);
}
