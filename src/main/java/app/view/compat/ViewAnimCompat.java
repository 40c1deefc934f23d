/*
 * Sets a View's transform and alpha properties through one of two paths, chosen on each call by
 * the static flag ViewTransformAnimation.legacySdk. When the flag is set, each value goes to the
 * object that ViewTransformAnimation.getOrCreate returns for that view. Otherwise it goes straight
 * to the View's own setter through the nested ViewSetter. Properties are set one at a time, and
 * nothing here reads values back.
 */
package app.view.compat;

import android.view.View;

import app.animation.ViewTransformAnimation;

public final class ViewAnimCompat {

    /**
     * Holds the direct View property calls used only on the branch where legacySdk is false.
     */
    private static final class ViewSetter {

        static void setTranslationX(View view, float f) {
            view.setTranslationX(f);
        }

        static void setTranslationY(View view, float f) {
            view.setTranslationY(f);
        }

        static void setRotation(View view, float f) {
            view.setRotation(f);
        }

        static void setRotationX(View view, float f) {
            view.setRotationX(f);
        }

        static void setRotationY(View view, float f) {
            view.setRotationY(f);
        }

        static void setScaleX(View view, float f) {
            view.setScaleX(f);
        }

        static void setScaleY(View view, float f) {
            view.setScaleY(f);
        }

        static void setAlpha(View view, float f) {
            view.setAlpha(f);
        }

        static void setPivotX(View view, float f) {
            view.setPivotX(f);
        }

        static void setPivotY(View view, float f) {
            view.setPivotY(f);
        }
    }

    public static void setTranslationX(View view, float f) {
        // The flag is read on every call, so changing it affects the next set. Earlier values stay
        // where they were written, either on the view or on its ViewTransformAnimation.
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setTranslationX(f);
        } else {
            ViewSetter.setTranslationX(view, f);
        }
    }

    public static void setTranslationY(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setTranslationY(f);
        } else {
            ViewSetter.setTranslationY(view, f);
        }
    }

    public static void setRotation(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            // The wrapper is given the value through setRotationZ, while the direct path uses
            // View.setRotation, which turns the view in the screen plane.
            ViewTransformAnimation.getOrCreate(view).setRotationZ(f);
        } else {
            ViewSetter.setRotation(view, f);
        }
    }

    public static void setRotationX(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setRotationX(f);
        } else {
            ViewSetter.setRotationX(view, f);
        }
    }

    public static void setRotationY(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setRotationY(f);
        } else {
            ViewSetter.setRotationY(view, f);
        }
    }

    public static void setScaleX(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setScaleX(f);
        } else {
            ViewSetter.setScaleX(view, f);
        }
    }

    public static void setScaleY(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setScaleY(f);
        } else {
            ViewSetter.setScaleY(view, f);
        }
    }

    /**
     * On the legacy path, alpha, like every other property here, is written to the wrapper rather
     * than through View.setAlpha.
     */
    public static void setAlpha(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setAlpha(f);
        } else {
            ViewSetter.setAlpha(view, f);
        }
    }

    /**
     * On the direct path the pivot is in pixels relative to the view, as View.setPivotX defines;
     * the legacy wrapper receives the same number.
     */
    public static void setPivotX(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setPivotX(f);
        } else {
            ViewSetter.setPivotX(view, f);
        }
    }

    public static void setPivotY(View view, float f) {
        if (ViewTransformAnimation.legacySdk) {
            ViewTransformAnimation.getOrCreate(view).setPivotY(f);
        } else {
            ViewSetter.setPivotY(view, f);
        }
    }
}
