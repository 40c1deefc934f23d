/*
 * Abstract adapter contract: subclasses report the item count, create a view holder of type T for
 * a parent, and bind data to a holder by position.
 */
package app.list;

import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public abstract class UltimateRecyclerAdapter<T extends UltimateRecyclerviewViewHolder> {
    /**
     * 获取条目数量
     */
    public abstract int getItemCount();

    /**
     * 创建布局
     */
    public abstract T createViewHolder(ViewGroup parent);

    /**
     * 绑定数据到UI
     */
    public abstract void bindViewHolder(T holder, int position);
}
