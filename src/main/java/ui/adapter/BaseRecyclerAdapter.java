/*
 * Abstract adapter contract: subclasses create a holder for a parent, bind one to a position, and
 * report the item count.
 */
package ui.adapter;

import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * base adapter
 *
 */
public abstract class BaseRecyclerAdapter<T extends UltimateRecyclerviewViewHolder> {

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();

}
