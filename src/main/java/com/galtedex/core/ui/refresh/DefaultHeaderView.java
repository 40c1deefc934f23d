/*
 * Shows a looping Lottie pull-down animation as a refresh indicator. It loads the asset name the
 * caller gives, or the default file when that name is null or empty. The constructor picks the
 * file before setupView builds the animation view, and setHeaderViewLottie can swap the asset
 * later.
 */
package com.galtedex.core.ui.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galtedex.core.utils.ScreenUtils2;

import c5.RefreshIndicator;

public class DefaultHeaderView extends LinearLayout implements RefreshIndicator {
    private LottieAnimationView animationView;

    private String animationFile = "lottie_yl_pull_down_refresh_global.json";

    public DefaultHeaderView(Context context, String lottieName) {
        super(context);
        // Null or empty names keep the default asset file.
        if (lottieName != null && !TextUtils.isEmpty(lottieName)) {
            animationFile = lottieName;
        } else {
            animationFile = "lottie_yl_pull_down_refresh_global.json";
        }
        // setupView reads animationFile, so it must run after the file is chosen.
        setupView();
    }

    private void setupView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        animationView = new LottieAnimationView(getContext());
        if (!TextUtils.isEmpty(animationFile)) {
            animationView.setAnimation(animationFile);
        }
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // Full width and 24dp high, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 24));
        addView(animationView, layoutParams);
    }

    public void setHeaderViewLottie(String lottiePath) {
        // Unlike the constructor, this has no empty-name fallback and passes the path straight to
        // Lottie. It needs the view that setupView created.
        animationFile = lottiePath;
        animationView.setAnimation(lottiePath);
    }

    @Override
    public void start() {
        animationView.playAnimation();
    }

    @Override
    public void stop() {
        animationView.cancelAnimation();
    }

    @Override
    public void setProgress(float progress) {
        animationView.setProgress(progress);
    }
}
