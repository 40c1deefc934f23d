/*
 * Sets the contract the pull-to-refresh base class implements: Mode tells which ends may be pulled
 * and which loading layouts are shown, and State names the stages a pull passes through.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.view.View;

/**
 * What a pull-to-refresh view offers: its mode (which ends may be pulled) and its state.
 */
public interface IYPullToRefresh<T extends View> {

	enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		public boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		/**
		 * BOTH shows header and footer, so either end may be pulled.
		 */
		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
	}

	T getRefreshableView();

	Mode getMode();

	void setMode(Mode mode);

	State getState();

	boolean isRefreshing();

	void onRefreshComplete();

	void setOnRefreshListener(PullRefreshListener<T> listener);
}
