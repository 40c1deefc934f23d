package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share;

import items.TitleItem;

public class CustomNameItem extends TitleItem {
    private final String customName;

    public CustomNameItem(String title, String customName) {
        super(title);
        this.customName = customName;
    }

    /**
     * Any non-null custom name, even an empty one, replaces the title.
     */
    @Override
    public String getTitle() {
        return customName == null ? super.getTitle() : customName;
    }
}
