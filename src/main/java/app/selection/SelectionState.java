/*
 * Mutable holder for a VideoRecordBean list, a RectF area and an enabled flag; setters store
 * references as given, and bounds has no getter, though classes in this package can read the field
 * directly.
 */
package app.selection;

import android.graphics.RectF;

import java.util.List;

/**
 * 条目列表、区域及启用状态
 */
public class SelectionState {
    List<VideoRecordBean> items;
    RectF bounds;
    boolean enabled;

    public List<VideoRecordBean> getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setItems(List<VideoRecordBean> items) {
        this.items = items;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
