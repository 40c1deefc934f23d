/*
 * Pull-to-refresh wrapper around a RecyclerView that tells the base class whether the list shows
 * its first or last item edge, and so whether a pull may begin. The inner RecyclerView subclass
 * passes each overScrollBy call to OverScrollHelper, which moves the header with the overscroll.
 * The scroll direction comes from the layout manager, so horizontal lists pull sideways. An empty
 * list, or one with no adapter, counts as being at both the top and the bottom.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class YPullToRefreshRecyclerView extends YPullToRefreshBase<RecyclerView> {

	public YPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScrollingWhileRefreshingEnabled(true);
	}

	@TargetApi(9)
	final class OverScrollRecyclerView extends RecyclerView {

		public OverScrollRecyclerView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
				int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
				boolean isTouchEvent) {
			// The list's own result is computed first and returned unchanged; the helper adds
			// header movement with scroll range 0, friction 0.5 and no threshold.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverScrollHelper.handleOverScrollUnbounded(YPullToRefreshRecyclerView.this, deltaX,
					scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}

	@Override
	protected final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		RecyclerView recyclerView = new OverScrollRecyclerView(context, attrs);
		return recyclerView;
	}

	public int getFirstVisiblePosition() {
		// Adapter position of the child at index 0, or -1 when no child is laid out.
		View cameraView = refreshableView.getChildAt(0);
		return (cameraView != null ? refreshableView.getChildPosition(cameraView) : -1);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		// Falls back to VERTICAL before the list exists and for a missing or unrecognised layout
		// manager.
		if (refreshableView == null) {
			return YPullToRefreshBase.Orientation.VERTICAL;
		}
		RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			return ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ?
					YPullToRefreshBase.Orientation.HORIZONTAL : YPullToRefreshBase.Orientation.VERTICAL;
		} else if (layoutManager instanceof LinearLayoutManager) {
			return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ?
					YPullToRefreshBase.Orientation.HORIZONTAL : YPullToRefreshBase.Orientation.VERTICAL;
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL ?
					YPullToRefreshBase.Orientation.HORIZONTAL : YPullToRefreshBase.Orientation.VERTICAL;
		} else {
			return YPullToRefreshBase.Orientation.VERTICAL;
		}
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isAtBottom();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isAtTop();
	}

	private boolean isAtTop() {
		final RecyclerView.Adapter adapter = refreshableView.getAdapter();
		// A null or empty adapter reports the list as ready for a pull from the start.
		if (adapter != null && adapter.getItemCount() != 0) {
			View firstVisibleChild = refreshableView.getChildAt(0);
			if (firstVisibleChild != null && getFirstVisiblePosition() == 0) {
				// Ready only when position 0 is the first child and its top is not above the
				// list's top; a top of 0 against 0 gives true.
				return firstVisibleChild.getTop() >= refreshableView.getTop();
			}
			return false;
		}
		return true;
	}

	private boolean isAtBottom() {
		final RecyclerView.Adapter adapter = refreshableView.getAdapter();
		if (adapter != null && adapter.getItemCount() != 0) {
			final int lastItemPosition = adapter.getItemCount() - 1;
			final int firstVisibleIndex = getFirstVisiblePosition();
			// With 20 items, first visible 15 and 5 children, 15 + 5 - 1 = 19 is the last
			// position, so child index 4 is checked. With no children the sum is -1 + 0 - 1 = -2,
			// and the result is false.
			final int lastVisibleIndex = firstVisibleIndex + getRefreshableView().getLayoutManager().getChildCount() - 1;
			if (lastVisibleIndex == lastItemPosition) {
				final View lastVisibleChild = refreshableView.getChildAt(lastVisibleIndex - firstVisibleIndex);
				if (lastVisibleChild != null) {
					// Ready only when the last item's bottom edge lies within the list's bottom.
					return (lastVisibleChild.getBottom() <= refreshableView.getBottom());
				}
			}
			return false;
		}
		return true;
	}

}
