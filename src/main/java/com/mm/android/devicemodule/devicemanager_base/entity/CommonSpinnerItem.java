package com.mm.android.devicemodule.devicemanager_base.entity;

import java.io.Serializable;

/**
 * One option of a pick list: its text, its id, whether it is ticked and whether it shows.
 */
public class CommonSpinnerItem implements Serializable {
    public String title;
    public int id;
    public boolean isChecked;
    public boolean isVisible = true;

    public CommonSpinnerItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
