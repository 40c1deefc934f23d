/*
 * Wraps a layout whose root is a LinearLayout. inflate builds the view from a layout resource and
 * passes it to bind, which checks and casts it into a binding that exposes only that root.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.ViewIds;

public final class LayoutDownloadTipbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutDownloadTipbarBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadTipbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout raises ClassCastException here.
        return new LayoutDownloadTipbarBinding((LinearLayout) rootView);
    }

    @NonNull
    public static LayoutDownloadTipbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching; attaching
        // happens separately below, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(ViewIds.idSmallHFirst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
