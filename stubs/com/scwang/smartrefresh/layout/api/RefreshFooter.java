// Stand-in for the pull-to-refresh layout library (com.scwang.smartrefresh.layout 1.x; no registry
// serves that package), written from the project's calls: see SmartRefreshLayout.java.
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while more is loaded. */
public interface RefreshFooter extends RefreshInternal {
    /** Shows whether all data is loaded; returns whether the footer handles that state itself. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
