/*
 * Exposes a layout whose root is a LinearLayoutCompat; getRoot returns the private root field as
 * stored.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DeviceModuleItemSiteBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat root;

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
