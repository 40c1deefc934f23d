// Stand-in for the pull-to-refresh layout library (com.scwang.smartrefresh.layout 1.x; no registry
// serves that package), written from the project's calls: see SmartRefreshLayout.java.
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh layout passes through, as its headers switch on them. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, RefreshReleased, LoadReleased,
    Refreshing, Loading, RefreshFinish, LoadFinish
}
