/*
 * Turns touch gestures into pulls. onInterceptTouchEvent decides when a move becomes a pull and
 * records the pulled end in currentMode. onTouchEvent then feeds moves to pullEvent, which scrolls
 * and steps between PULL_TO_REFRESH and RELEASE_TO_REFRESH. setState runs the layout callbacks,
 * the animated scroll and the listener for each state. Subclasses supply the wrapped view, the
 * direction and the readiness checks, and the layouts exist only once a creator is set.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * A list wrapper that can be pulled at its start (refresh) or its end (load more). The loading
 * layouts sit outside the visible area behind negative padding and are scrolled into view while
 * pulling; releasing past a layout's size starts a refresh and tells the listener.
 */
public abstract class YPullToRefreshBase<T extends View> extends LinearLayout implements IYPullToRefresh<T> {

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	/**
	 * Makes the header (isHeader true) and footer layouts.
	 */
	public interface LoadingLayoutCreator {
		YLoadingLayout create(@NonNull Context context, boolean isHeader, Orientation orientation);
	}

	/** A pull moves the layouts half the finger's distance. */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	protected T refreshableView;
	/**
	 * mode holds the ends the user may pull; currentMode is the end of the latest pull, set only
	 * to PULL_FROM_START or PULL_FROM_END.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	/**
	 * When false, a refresh in progress swallows touches, so the list can't be scrolled under it.
	 */
	private boolean scrollingWhileRefreshingEnabled;
	private boolean overScrollEnabled = true;
	private LoadingLayoutCreator loadingLayoutCreator;
	private YLoadingLayout headerLayout;
	private YLoadingLayout footerLayout;
	private PullRefreshListener<T> onRefreshListener;
	private ValueAnimator scrollAnimator;
	private final int touchSlop;
	/**
	 * The pull distance is measured from the initial point, where the gesture went down.
	 */
	private float initialMotionX, initialMotionY, lastMotionX, lastMotionY;
	private boolean beingDragged;

	public YPullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract boolean isReadyForPullEnd();

	protected abstract boolean isReadyForPullStart();

	@Override
	public final T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public final Mode getMode() {
		return mode;
	}

	@Override
	public final void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			updateLoadingLayouts();
		}
	}

	@Override
	public final State getState() {
		return state;
	}

	@Override
	public final boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	@Override
	public final void setOnRefreshListener(PullRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
		loadingLayoutCreator = creator;
		// Both layouts are dropped so that updateLoadingLayouts, which creates them only while
		// headerLayout is null, builds new ones.
		removeView(headerLayout);
		removeView(footerLayout);
		headerLayout = null;
		footerLayout = null;
		updateLoadingLayouts();
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshingEnabled = enabled;
	}

	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		overScrollEnabled = enabled;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return overScrollEnabled && OverScrollHelper.isOverScrollEnabled(refreshableView);
	}

	/**
	 * Starts a refresh from the start end as if the user had pulled, and tells the listener.
	 */
	public final void autoRefresh() {
		// MANUAL_REFRESHING also counts as refreshing, so a call during any refresh is ignored.
		if (!isRefreshing()) {
			currentMode = Mode.PULL_FROM_START;
			setState(State.MANUAL_REFRESHING);
		}
	}

	@Override
	public final void onRefreshComplete() {
		// Outside a refresh this does nothing, so a call during an ongoing pull doesn't snap it
		// back.
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	public final void setState(State state) {
		this.state = state;
		// The layout follows currentMode, so callers set the pulled end before changing state.
		YLoadingLayout layout = currentLayout();
		switch (state) {
			case RESET:
				beingDragged = false;
				if (headerLayout != null) {
					headerLayout.onReset();
				}
				if (footerLayout != null) {
					footerLayout.onReset();
				}
				smoothScrollTo(0);
				break;
			case PULL_TO_REFRESH:
				if (layout != null) {
					layout.onPullToRefresh();
				}
				break;
			case RELEASE_TO_REFRESH:
				if (layout != null) {
					layout.onReleaseToRefresh();
				}
				break;
			case REFRESHING:
			case MANUAL_REFRESHING:
				if (layout != null) {
					layout.onRefreshing();
				}
				// A refresh holds the scroll at the loading size, positive for the footer and
				// negative for the header: a header size of 120 gives -120. A missing or detached
				// layout has size 0, so the scroll returns to 0.
				boolean fromEnd = currentMode == Mode.PULL_FROM_END;
				smoothScrollTo(fromEnd ? loadingSize(footerLayout) : -loadingSize(headerLayout));
				if (onRefreshListener != null) {
					// The listener gets true for a header refresh and false for a footer load.
					onRefreshListener.onRefresh(this, !fromEnd);
				}
				break;
			case OVERSCROLLING:
			default:
				break;
		}
	}

	/**
	 * Scrolls the layouts by value (negative shows the header), bounded by the pull range.
	 */
	public final void setHeaderScroll(int value) {
		// The range is half the view size: with a height of 1000, -700 becomes -500.
		int max = maximumPullScroll();
		value = Math.min(max, Math.max(-max, value));
		if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
			scrollTo(0, value);
		} else {
			scrollTo(value, 0);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		int action = event.getActionMasked();
		// Up and cancel end the gesture here; if this view owns it, onTouchEvent handles the
		// release.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a pull has started, every later move is taken from the list.
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			if (isReadyForPull()) {
				lastMotionX = initialMotionX = event.getX();
				lastMotionY = initialMotionY = event.getY();
				beingDragged = false;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			// With scrolling during a refresh disabled, moves are taken from the list so it stays
			// still.
			if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
				return true;
			}
			if (isReadyForPull()) {
				boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
				// A pull needs more travel along the scroll direction than the slop and than
				// across it: with a slop of 16, 20 down and 5 sideways qualifies, while 20 down
				// and 25 sideways doesn't.
				float diff = vertical ? event.getY() - lastMotionY : event.getX() - lastMotionX;
				float oppositeDiff = vertical ? event.getX() - lastMotionX : event.getY() - lastMotionY;
				if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
					if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
						currentMode = Mode.PULL_FROM_START;
						beingDragged = true;
					} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
						currentMode = Mode.PULL_FROM_END;
						beingDragged = true;
					}
					// Only the last point moves; pullEvent measures from the down point, so the
					// slop travel counts toward the pull.
					if (beingDragged) {
						lastMotionX = event.getX();
						lastMotionY = event.getY();
					}
				}
			}
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Returning true on down keeps the rest of the gesture coming here; with no end
				// ready, the down is declined.
				if (isReadyForPull()) {
					lastMotionX = initialMotionX = event.getX();
					lastMotionY = initialMotionY = event.getY();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastMotionX = event.getX();
					lastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					// A refresh starts only when the release is past the threshold and a listener
					// is set. Releasing a pull made during a refresh scrolls back to 0 while the
					// state stays refreshing; anything else resets.
					if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
						setState(State.REFRESHING);
					} else if (isRefreshing()) {
						smoothScrollTo(0);
					} else {
						setState(State.RESET);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The layouts are resized at once for the new range; the relayout is posted to run after
		// this layout pass.
		refreshLoadingViewsSize();
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	private boolean isReadyForPull() {
		return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mode.showFooterLoadingLayout() && isReadyForPullEnd());
	}

	private void pullEvent() {
		boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
		float initial = vertical ? initialMotionY : initialMotionX;
		float last = vertical ? lastMotionY : lastMotionX;
		int newScroll;
		int itemDimension;
		if (currentMode == Mode.PULL_FROM_END) {
			// Each end counts only travel toward it, halved: in a start pull from 300 to 540,
			// min(-240, 0) / 2 gives -120, and moving back past 300 gives 0.
			newScroll = Math.round(Math.max(initial - last, 0) / FRICTION);
			itemDimension = loadingSize(footerLayout);
		} else {
			newScroll = Math.round(Math.min(initial - last, 0) / FRICTION);
			itemDimension = loadingSize(headerLayout);
		}
		setHeaderScroll(newScroll);
		YLoadingLayout layout = currentLayout();
		// Progress is the scroll over the layout size, 1.2 for 120 against 100. RELEASE_TO_REFRESH
		// is reached only from PULL_TO_REFRESH, so a first move already past the size changes
		// nothing until the pull comes back within it.
		if (newScroll != 0 && !isRefreshing() && layout != null && itemDimension > 0) {
			layout.onPullProgress(Math.abs(newScroll) / (float) itemDimension);
			if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private YLoadingLayout currentLayout() {
		return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
	}

	private int loadingSize(YLoadingLayout layout) {
		// A layout the mode hides isn't a child and counts as 0, which skips progress in
		// pullEvent.
		return layout == null || layout.getParent() != this ? 0 : layout.getLoadingSize(getPullToRefreshScrollDirection());
	}

	private int maximumPullScroll() {
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			// The pull range is half the size along the scroll direction, 500 for a height of
			// 1000.
			return Math.round(getWidth() / FRICTION);
		}
		return Math.round(getHeight() / FRICTION);
	}

	private void smoothScrollTo(int value) {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		int current = getPullToRefreshScrollDirection() == Orientation.VERTICAL ? getScrollY() : getScrollX();
		if (current == value) {
			return;
		}
		scrollAnimator = ValueAnimator.ofInt(current, value);
		scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderScroll((Integer) animation.getAnimatedValue());
			}
		});
		scrollAnimator.start();
	}

	/**
	 * Puts the header and footer that the mode shows around the list.
	 */
	private void updateLoadingLayouts() {
		Orientation direction = getPullToRefreshScrollDirection();
		setOrientation(direction == Orientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		// Both layouts are made together, once per creator, so a null headerLayout stands for
		// both.
		if (loadingLayoutCreator != null && headerLayout == null) {
			headerLayout = loadingLayoutCreator.create(getContext(), true, direction);
			footerLayout = loadingLayoutCreator.create(getContext(), false, direction);
		}
		if (headerLayout != null) {
			// Each layout is removed and re-added only if the mode shows it: the header before the
			// list at index 0, the footer after it.
			removeView(headerLayout);
			if (mode.showHeaderLoadingLayout()) {
				addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		if (footerLayout != null) {
			removeView(footerLayout);
			if (mode.showFooterLoadingLayout()) {
				addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		refreshLoadingViewsSize();
	}

	/**
	 * Gives each shown layout the whole pull range and hides it behind negative padding.
	 */
	private void refreshLoadingViewsSize() {
		// Each layout is 1.2 times the pull range, 600 for 500, so even a full pull doesn't reach
		// its far edge.
		int max = (int) (maximumPullScroll() * 1.2f);
		boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
		int start = 0;
		int end = 0;
		if (headerLayout != null && headerLayout.getParent() == this) {
			if (vertical) {
				headerLayout.setHeight(max);
			} else {
				headerLayout.setWidth(max);
			}
			// Negative padding as large as the layout places it just outside the visible area, and
			// scrolling reveals it.
			start = -max;
		}
		if (footerLayout != null && footerLayout.getParent() == this) {
			if (vertical) {
				footerLayout.setHeight(max);
			} else {
				footerLayout.setWidth(max);
			}
			end = -max;
		}
		if (vertical) {
			setPadding(0, start, 0, end);
		} else {
			setPadding(start, 0, end, 0);
		}
	}
}
