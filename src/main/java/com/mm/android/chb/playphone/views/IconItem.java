/*
 * Holds one grid entry: its icon and label resource ids, the value reported when it is chosen, its
 * selection flag and its label colour.
 */
package com.mm.android.chb.playphone.views;

import app.ids.ColorRes;

class IconItem {
    int iconRes;
    int textRes;
    int textColor = ColorRes.itemNormalText;
    int value;
    boolean selected = false;

    public IconItem(int iconRes, int textRes, int value) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.value = value;
    }

}
