/*
 * Abstract frame for the start or end indicator of a pull-to-refresh view. A subclass inflates its
 * content through setContentView, which pins that content to the edge picked by fromEnd and
 * orientation. Subclasses implement the state callbacks such as onPullToRefresh, onRefreshing and
 * onReset, and the frame is resized with setHeight or setWidth.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base layout for pull-to-refresh loading views.
 */
@SuppressLint("ViewConstructor")
public abstract class YLoadingLayout extends FrameLayout {

	/**
	 * Null until setContentView runs; getLoadingSize dereferences it, so it may only be called
	 * after that.
	 */
	private View contentView;

	protected final boolean fromEnd;
	/**
	 * Cleared after it runs, so setting it again arms one more run on a later layout pass.
	 */
	private Runnable onShownAction;
	protected final YPullToRefreshBase.Orientation orientation;

	public YLoadingLayout(Context context, boolean fromBottom, YPullToRefreshBase.Orientation orientation) {
		super(context);
		fromEnd = fromBottom;
		this.orientation = orientation;
	}

	/**
	 * Returns the size of the content view along the given orientation.
	 */
	public int getLoadingSize(YPullToRefreshBase.Orientation orientation) {
		switch (orientation) {
		case HORIZONTAL:
			return contentView.getWidth();
		case VERTICAL:
		default:
			return contentView.getHeight();
		}
	}

	/**
	 * @param pullProgress
	 *            - 0 <= pullProgress <= 1
	 */
	public abstract void onPullProgress(float pullProgress);

	public abstract void onPullToRefresh();

	public abstract void onRefreshing();

	public abstract void onReleaseToRefresh();

	public abstract void onReset();

	protected void onPull(float pullProgress, float offsetX, float offsetY, IYPullToRefresh.Mode mode,
						  IYPullToRefresh.State state) {
	}

	protected void onPullReset() {
	}

	public void setOnShownAction(Runnable onShownAction) {
		this.onShownAction = onShownAction;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Run the pending action once the view has a non-empty size
		boolean positiveSize = (orientation == YPullToRefreshBase.Orientation.VERTICAL ?
				bottom - top > 0 : right - left > 0);
		if (positiveSize && onShownAction != null) {
			onShownAction.run();
			onShownAction = null;
		}
	}

	protected void setContentView(int resId) {
		// Inflating against this parent without attaching gives the child
		// FrameLayout.LayoutParams, which the cast below relies on.
		contentView = LayoutInflater.from(getContext()).inflate(resId, this, false);
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// The end edge is BOTTOM for vertical and RIGHT for horizontal, otherwise TOP or LEFT; a
		// vertical layout built with fromBottom false gets TOP.
		lp.gravity = fromEnd ?
				orientation == YPullToRefreshBase.Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT
				: orientation == YPullToRefreshBase.Orientation.VERTICAL ?  Gravity.TOP : Gravity.LEFT;
		addView(contentView, lp);
	}

	public abstract void onStyleApplied();

	public final void setHeight(int height) {
		// getLayoutParams is null until this view has been added to a parent, so setHeight and
		// setWidth need an attached view.
		getLayoutParams().height = height;
		requestLayout();
	}

	public final void setWidth(int width) {
		getLayoutParams().width = width;
		requestLayout();
	}

}
