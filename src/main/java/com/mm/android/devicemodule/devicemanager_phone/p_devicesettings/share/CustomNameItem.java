package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share;

import com.bumptech.glide.load.model.GlideUrl;

public class CustomNameItem extends GlideUrl {
    private final String customName;

    public CustomNameItem(String title, String customName) {
        super(title);
        this.customName = customName;
    }

    /**
     * Any non-null custom name, even an empty one, replaces the URL as the cache key.
     */
    @Override
    public String getCacheKey() {
        return customName == null ? super.getCacheKey() : customName;
    }
}
