/*
 * Stand-in for the sectioned-list library's Section (the library is served by no registry): one
 * block of a sectioned list, an optional header row followed by b() item rows, shown while
 * visible. Members carry the names the app's sections use: b() item count, q()/n() item and header
 * holders, N()/O() item binds (O with payloads), L() header bind, R()/E() visibility, x() whether
 * a header exists, u() rows in total.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Section {
    final SectionParameters parameters;
    private boolean visible = true;

    protected Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    /** Number of item rows (the header not counted). */
    public abstract int b();

    /** Holder of an item row inflated from the item layout. */
    public abstract RecyclerView.ViewHolder q(View view);

    public abstract void N(RecyclerView.ViewHolder holder, int position);

    /** Item bind with payloads; with none it is a full bind. */
    public void O(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            N(holder, position);
        }
    }

    /** Holder of the header row; only called when the section has a header layout. */
    public RecyclerView.ViewHolder n(View view) {
        throw new UnsupportedOperationException("this section has no header holder");
    }

    public void L(RecyclerView.ViewHolder holder) {
    }

    public final void R(boolean visible) {
        this.visible = visible;
    }

    public final boolean E() {
        return visible;
    }

    public final boolean x() {
        return parameters.headerResourceId != 0;
    }

    /** Rows of this section in the list: the header (if any) and the items. */
    public final int u() {
        return (x() ? 1 : 0) + b();
    }
}
