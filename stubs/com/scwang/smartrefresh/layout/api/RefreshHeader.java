// Stand-in for the pull-to-refresh layout library (com.scwang.smartrefresh.layout 1.x; no registry
// serves that package), written from the project's calls: see SmartRefreshLayout.java.
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while it refreshes. */
public interface RefreshHeader extends RefreshInternal {
}
