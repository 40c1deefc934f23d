package binding;

import model.BindData;

/**
 * Fills an item view from data; T is limited to BindData.
 */
public interface ItemBinder<T extends BindData> {
    /**
     * 绑定数据
     *
     * @param data 实体数据
     */
    void bind(T data, int position);
}
