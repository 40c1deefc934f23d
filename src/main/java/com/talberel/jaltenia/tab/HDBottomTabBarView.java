/*
 * A relative layout for a single bottom tab, pairing a Lottie animation view with a badge view;
 * callers take the animation view directly and set the badge's count and visibility through
 * pass-through setters.
 */
package com.talberel.jaltenia.tab;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talberel.jaltenia.badge.HDBadgeView;
import com.talberel.jaltenia.tab.helper.UnRestoreLottieAnimationView;

public class HDBottomTabBarView extends RelativeLayout {

    protected HDBottomTabBarView() {
        super(null);
    }

    public LottieAnimationView getLottieView() {

        return lottieView;
    }

    public void setTipNumber(int number) {
        tipView.setCount(number);
    }

    public void setTipVisibility(int visibility) {
        tipView.setVisibility(visibility);
    }

    private UnRestoreLottieAnimationView lottieView;
    private HDBadgeView tipView;
}
