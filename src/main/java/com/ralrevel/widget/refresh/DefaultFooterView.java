/*
 * Footer indicator for a pull-up refresh container. It is a vertical, centred LinearLayout that
 * holds one full-width Lottie view, 50dp tall, loaded from a bundled asset. The RefreshIndicator
 * calls drive it: setProgress moves to a frame, start plays the loop and stop cancels it.
 */
package com.ralrevel.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galtedex.core.utils.ScreenUtils2;

import c5.RefreshIndicator;

public class DefaultFooterView extends LinearLayout implements RefreshIndicator {


    private LottieAnimationView lottieView;

    public DefaultFooterView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        lottieView = new LottieAnimationView(getContext());
        lottieView.setAnimation("lottie_pull_up_load_more.json");
        // Infinite repeat keeps the animation looping from start until stop is called.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 50));
        addView(lottieView, layoutParams);
    }

    @Override
    public void setProgress(float progress) {
        // Lottie takes a fraction from 0 to 1 of the animation; this only moves the frame and does
        // not start playback.
        lottieView.setProgress(progress);
    }

    @Override
    public void start() {
        lottieView.playAnimation();
    }

    @Override
    public void stop() {
        lottieView.cancelAnimation();
    }
}
