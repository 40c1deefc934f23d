package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(9)
public final class OverScrollHelper {

	/**
	 * Any mode except OVER_SCROLL_NEVER counts as enabled.
	 */
	static boolean isOverScrollEnabled(View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

	public static void handleOverScroll(YPullToRefreshBase<?> pullToRefreshBase, int deltaX, int scrollX, int deltaY,
			int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {

		final int scrollOffset;
		switch (pullToRefreshBase.getPullToRefreshScrollDirection()) {
		case HORIZONTAL:
			scrollOffset = pullToRefreshBase.getScrollX();
			break;
		case VERTICAL:
		default:
			scrollOffset = pullToRefreshBase.getScrollY();
			// For vertical lists the Y values are copied into the X variables, so the logic below
			// handles a single axis.
			deltaX = deltaY;
			scrollX = scrollY;
			break;
		}

		// Check that OverScroll is enabled and that we're not currently
		// refreshing
		if (pullToRefreshBase.isPullToRefreshOverScrollEnabled() && !pullToRefreshBase.isRefreshing()) {
			final IYPullToRefresh.Mode mode = pullToRefreshBase.getMode();

			// Only overscroll from a non-touch event with a nonzero delta moves the header.
			if (mode.permitsPullToRefresh() && !isTouchEvent && (deltaX != 0)) {
				final int newScrollValue = (deltaX + scrollX);

				// For example, with scrollX 0, deltaX -40, threshold 0 and scale 0.5 from rest,
				// the header scrolls to -20.
				if (newScrollValue < (0 - fuzzyThreshold)) {
					// Check the mode supports the overscroll direction, and
					// then move scroll

					if (mode.showHeaderLoadingLayout()) {
						// The state changes only on the first step, while the header is still at
						// rest.
						if (scrollOffset == 0) {
							pullToRefreshBase.setState(IYPullToRefresh.State.OVERSCROLLING);
						}

						pullToRefreshBase.setHeaderScroll((int) (scaleFactor * (scrollOffset + newScrollValue)));
					}
				} else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
					// Check the mode supports the overscroll direction, and
					// then move scroll
					if (mode.showFooterLoadingLayout()) {
						if (scrollOffset == 0) {
							pullToRefreshBase.setState(IYPullToRefresh.State.OVERSCROLLING);
						}

                        // Only the distance past scrollRange is scaled, and it is still applied
                        // through setHeaderScroll.
                        pullToRefreshBase.setHeaderScroll((int) (scaleFactor * (scrollOffset + newScrollValue - scrollRange)));
					}
				} else if (Math.abs(newScrollValue) <= fuzzyThreshold
						|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
					// Means we've stopped overscrolling, so scroll back to 0
					pullToRefreshBase.setState(IYPullToRefresh.State.RESET);
				}
			} else if (isTouchEvent && IYPullToRefresh.State.OVERSCROLLING == pullToRefreshBase.getState()) {
				// Touch Event has finished, so we're still overscrolling,
				// snap back to normal
				pullToRefreshBase.setState(IYPullToRefresh.State.RESET);
			}
		}
	}

	/**
	 * Calls through to
	 * {@link #handleOverScroll(YPullToRefreshBase, int, int, int, int, int, int, float, boolean)}
	 * with a fuzzy threshold of 0 and a scale factor of 0.5.
	 */
	public static void handleOverScrollHalfFriction(final YPullToRefreshBase<?> pullToRefreshBase, final int deltaX,
													final int scrollX, final int deltaY, final int scrollY, final int scrollRange, boolean isTouchEvent) {
		handleOverScroll(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 0.5f, isTouchEvent);
	}

	/**
	 * Calls through to
	 * {@link #handleOverScrollHalfFriction(YPullToRefreshBase, int, int, int, int, int, boolean)}
	 * with a scroll range of 0.
	 */
	public static void handleOverScrollUnbounded(final YPullToRefreshBase<?> pullToRefreshBase, final int deltaX,
			final int scrollX, final int deltaY, final int scrollY, boolean isTouchEvent) {
		// With a range of 0, any positive new scroll value counts as past the end.
		handleOverScrollHalfFriction(pullToRefreshBase, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

}
