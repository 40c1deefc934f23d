/*
 * Pairs a name with a VideoRecordBean list; the constructor stores both by reference and only
 * getters are public.
 */
package app.selection;

import java.util.List;

/**
 * 带名称的条目分组
 */
public class ItemGroup {
    String name;
    List<VideoRecordBean> items;
    public ItemGroup(String name, List<VideoRecordBean> items) {
        this.name = name;
        this.items = items;

    }
    public List<VideoRecordBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
