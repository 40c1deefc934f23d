package com.mm.android.mobilecommon.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A hole that a guide page cuts into its mask to show a view under it: where it lies in the mask's
 * parent, its shape, the radius of a circle and the corner radius of a round rectangle.
 */
public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    /** The hole's bounds in the given parent's coordinates. */
    RectF getRectF(View parent);

    /** The radius of a circular hole. */
    float getRadius();

    Shape getShape();

    /** The corner radius of a round rectangle. */
    int getRound();

    HighlightOptions getOptions();
}
