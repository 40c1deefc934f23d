package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Told when a pull was released far enough: isRefresh is true for the start (header) end, false
 * for the end (footer), where the list loads more.
 */
public interface PullRefreshListener<T extends View> {
	void onRefresh(@NonNull YPullToRefreshBase<T> refreshView, boolean isRefresh);
}
