package com.mm.android.mobilecommon.guide.model;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the views it highlights (holes in the dimmed mask), the view laid over the
 * mask (tips, arrows) and the animation that plays when the page is left.
 */
public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private View maskView;
    private Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, 0, 0);
    }

    /** round is the corner radius of a round rectangle; padding widens the hole around the view. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding) {
        highLights.add(new HighlightView(view, shape, round, padding));
        return this;
    }

    public GuidePage setMaskView(View maskView) {
        this.maskView = maskView;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public View getMaskView() {
        return maskView;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }
}
