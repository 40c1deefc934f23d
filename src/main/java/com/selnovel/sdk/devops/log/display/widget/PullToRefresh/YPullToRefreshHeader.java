/*
 * Shows the pull-to-refresh state in one status text that changes with the gesture and is swapped
 * for a loading container while refreshing; onReset returns both views to the idle look.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import p0.Ids;
import p0.LayoutIds;
import p0.StringIds;

/**
 * Header loading view for pull-to-refresh lists: the footer's layout (status text and loading
 * container), placed at the header's bottom edge.
 */
public class YPullToRefreshHeader extends YLoadingLayout {

	private final LinearLayout loadingContainer;
	protected final TextView statusText;

	public YPullToRefreshHeader(Context context) {
		super(context, true, YPullToRefreshBase.Orientation.VERTICAL);
		setContentView(LayoutIds.pull_to_refresh_footer);
		loadingContainer = (LinearLayout) findViewById(Ids.loadingContainer);
		statusText = (TextView) findViewById(Ids.statusText);
	}

	@Override
	public void onStyleApplied() {
	}

	@Override
	public void onPullProgress(float pullProgress) {
	}

	@Override
	public void onPullToRefresh() {
		statusText.setText(StringIds.pull_to_refresh);
	}

	@Override
	public void onRefreshing() {
		// The text is hidden while refreshing, and in this class only onReset makes it visible
		// again. onPullToRefresh and onReleaseToRefresh change the words alone.
		statusText.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReleaseToRefresh() {
		statusText.setText(StringIds.release_to_refresh);
	}

	@Override
	public void onReset() {
		// The text is reset first, then the visibility of both views, which undoes both
		// onRefreshing and any release wording.
		statusText.setText(StringIds.pull_to_refresh);
		statusText.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}
}
