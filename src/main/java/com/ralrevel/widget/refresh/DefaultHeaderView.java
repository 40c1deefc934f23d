/*
 * Header indicator for a pull-down refresh container, built like the footer but with a Lottie
 * asset chosen per instance and a height taken from DeviceHelper. The constructor settles the
 * asset path before init builds the view, and setHeaderViewLottie can swap the animation later.
 * Progress, start and stop go straight to the Lottie view.
 */
package com.ralrevel.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralrevel.utils.DeviceHelper;
import com.galtedex.core.utils.ScreenUtils2;

import c5.RefreshIndicator;

public class DefaultHeaderView extends LinearLayout implements RefreshIndicator {

    /**
     * Read once when the class loads and treated as dp, so every header shares this height.
     */
    private static final int HEADER_LOTTIE_HEIGHT = DeviceHelper.getHeaderLottieHeight();
    private LottieAnimationView lottieView;
    /**
     * This default is replaced in the constructor body, which runs after field initialisers.
     */
    private String lottiePath = DeviceHelper.getHeaderLottiePath();

    public DefaultHeaderView(Context context, String path) {
        super(context);
        // A null or empty path falls back to the device default; passing "" gives the same result
        // as passing null.
        if (path == null || TextUtils.isEmpty(path)) {
            lottiePath = DeviceHelper.getHeaderLottiePath();
        } else {
            lottiePath = path;
        }

        // Must run after lottiePath is settled, because init reads it.
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        lottieView = new LottieAnimationView(getContext());
        // If even the default path is empty, no animation is set and the view stays blank.
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
        }
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), HEADER_LOTTIE_HEIGHT));
        addView(lottieView, layoutParams);
    }

    /**
     * Reloads the animation on the existing view without rebuilding the layout.
     */
    public void setHeaderViewLottie(String lottiePath) {
        this.lottiePath = lottiePath;
        lottieView.setAnimation(lottiePath);
    }

    @Override
    public void setProgress(float progress) {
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
