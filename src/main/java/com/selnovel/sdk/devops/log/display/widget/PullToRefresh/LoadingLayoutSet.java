/*
 * Collects loading layouts in a hash set, ignoring null and keeping each instance once.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import java.util.HashSet;

public class LoadingLayoutSet {

	private final HashSet<YLoadingLayout> layouts = new HashSet<YLoadingLayout>();

	LoadingLayoutSet() {}

	public void addLayout(YLoadingLayout layout) {
		if (null != layout) {
			layouts.add(layout);
		}
	}
}
