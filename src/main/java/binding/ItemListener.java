/*
 * Two per-item callbacks, onShow and onHide, each receiving the item.
 */
package binding;

import model.BindData;

public interface ItemListener<T extends BindData> {

    void onShow(T item);

    void onHide(T item);
}
