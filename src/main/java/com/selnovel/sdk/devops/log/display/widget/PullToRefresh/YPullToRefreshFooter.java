/*
 * Footer indicator for a vertical pull-to-refresh list, inflated from pull_to_refresh_footer. The
 * state callbacks change the status text and toggle the loading container, and onReset returns the
 * status text, loading container and more text to the pull state. The Style passed in takes effect
 * only when onStyleApplied is called, since the constructor just stores it.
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
 * Footer loading view for pull-to-refresh lists.
 */
public class YPullToRefreshFooter extends YLoadingLayout {

	/**
	 * Chooses what onStyleApplied does: MORE reveals the more text, EMPTY_NO_MORE hides the status
	 * text, NORMAL changes neither view's visibility.
	 */
	public static enum Style {

		NORMAL,

		MORE,

		EMPTY_NO_MORE,

	}

	private LinearLayout loadingContainer;
	protected TextView statusText;
	protected TextView moreText;

	private Style style = Style.NORMAL;

	public YPullToRefreshFooter(Context context) {
		this(context, Style.NORMAL);
	}

	@Override
	public void onStyleApplied() {
		if (style == Style.MORE) {
			moreText.setVisibility(View.VISIBLE);
		} else if (style == Style.EMPTY_NO_MORE) {
			statusText.setVisibility(View.GONE);
		}
		// Runs for every style, and the end message stays until onPullToRefresh or onReset puts
		// the pull prompt back.
		statusText.setText(StringIds.reached_the_end);
	}

	@Override
	public void onPullProgress(float pullProgress) {
		// Do nothing
	}

	@Override
	public void onPullToRefresh() {
		statusText.setText(StringIds.pull_to_refresh);
	}

	@Override
	public void onRefreshing() {
		statusText.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReleaseToRefresh() {
		statusText.setText(StringIds.release_to_refresh);
	}

	@Override
	public void onReset() {
		statusText.setText(StringIds.pull_to_refresh);
		statusText.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
		moreText.setVisibility(View.GONE);
	}

	public YPullToRefreshFooter(Context context, Style style) {
		// fromBottom is false, so setContentView pins the content to the top of this frame.
		super(context, false, YPullToRefreshBase.Orientation.VERTICAL);
		setContentView(LayoutIds.pull_to_refresh_footer);
		loadingContainer = (LinearLayout) findViewById(Ids.loadingContainer);
		statusText = (TextView) findViewById(Ids.statusText);
		moreText = (TextView) findViewById(Ids.moreText);
		this.style = style;
	}
}
