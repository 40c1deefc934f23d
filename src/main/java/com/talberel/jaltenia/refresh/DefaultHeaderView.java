/*
 * Pull-down refresh indicator: a vertical, centred layout holding one 80dp-tall Lottie animation.
 * It is set to a frame fraction during setProgress, or looped between start and stop.
 */
package com.talberel.jaltenia.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c5.RefreshIndicator;

import com.airbnb.lottie.LottieAnimationView;

import util.DensityUtil;

public class DefaultHeaderView extends LinearLayout implements RefreshIndicator {

	private LottieAnimationView animationView;

	public DefaultHeaderView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		animationView = new LottieAnimationView(getContext());
		animationView.setAnimation("lottie_pull_down_refresh.json");
		// Loops forever until cancelled, so stop() is what ends it.
		animationView.setRepeatCount(ValueAnimator.INFINITE);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(80));
		addView(animationView, params);
	}

	@Override
	public void setProgress(float progress) {
		// Moves the animation to a given fraction of its length rather than playing it.
		animationView.setProgress(progress);
	}

	@Override
	public void start() {
		animationView.playAnimation();
	}

	@Override
	public void stop() {
		// Cancels playback and leaves the animation on whatever frame it had reached.
		animationView.cancelAnimation();
	}
}
