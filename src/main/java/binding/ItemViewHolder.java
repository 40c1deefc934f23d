/*
 * Holder contract: reports item type and layout ID, binds an item at a position with an
 * ItemListener, and takes a title.
 */
package binding;

import model.BindData;

public interface ItemViewHolder<T extends BindData> {

    /**
     * 这个类对应的数据类型
     */
    int getItemType();

    /**
     * 这个类要绑定布局的ID
     */
    int getLayoutId();

    /**
     * 绑定的方法
     *
     * @param item 这个需要绑定的数据类型
     */
    void bindItem(T item, int position, ItemListener listener);

    void setTitle(String str);
}
