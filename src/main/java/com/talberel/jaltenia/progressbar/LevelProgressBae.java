/*
 * A linear layout that forwards progress calls, plain or animated, to its bubbleView, which does
 * the drawing.
 */
package com.talberel.jaltenia.progressbar;

import android.widget.LinearLayout;

public class LevelProgressBae extends LinearLayout {
	private BubbleProgressView bubbleView;

	protected LevelProgressBae() {
		super(null);
	}


	public interface LevelProgressListener{
	}

	public void setOnProgressListener(LevelProgressListener listener) {

	}

	/**设置进度*/
	public void setProgress(float progress) {
		// Passes the value on unchanged, so BubbleProgressView's fraction and percent rules apply.
		bubbleView.setProgress(progress);
	}

	/**设置进度动画*/
	public void setProgressWithAnim(float progress) {
		bubbleView.setProgressWithAnim(progress);
	}

}
