package com.lantavel.android.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the bottom popup's frame (layout popup_window_base_bottom): the popup's own
 * content goes into bottomContainer.
 */
public abstract class ChbPopupWindowBaseBottomBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomContainer;

    protected ChbPopupWindowBaseBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
    }
}
