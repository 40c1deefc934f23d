/*
 * Exposes a layout whose root is a ChannelLayout; getRoot returns the private root field as it is
 * stored.
 */
package com.mm.android.devicemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.ChannelLayout;

public final class DeviceModuleItemChannelImgBinding implements ViewBinding {
    @NonNull
    private ChannelLayout root;

    @Override
    @NonNull
    public ChannelLayout getRoot() {
        return root;
    }
}
