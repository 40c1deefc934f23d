/*
 * Sets ten View transform properties (alpha, pivot X/Y, rotation, rotation X/Y, scale X/Y and
 * translation X/Y), each through its own static method. Every public setter checks the flag
 * np.a_2.q on each call. When the flag is true, the value goes to the object that np.a_2.u(view)
 * returns. When it is false, the value goes to the nested fallback, which calls the matching View
 * setter directly. No state is kept here, so the setters can be called in any order.
 */
package app.animation;

import android.view.View;

public final class ViewPropertyCompat {

    /**
     * Each method passes its float unchanged to the View setter of the same name, so this path
     * needs nothing but the View itself.
     */
    private static final class ViewPropertyFallback {
        static void setAlpha(View view, float v) {
            view.setAlpha(v);
        }

        static void setPivotX(View view, float v) {
            view.setPivotX(v);
        }

        static void setPivotY(View view, float v) {
            view.setPivotY(v);
        }

        static void setRotation(View view, float v) {
            view.setRotation(v);
        }

        static void setRotationX(View view, float v) {
            view.setRotationX(v);
        }

        static void setRotationY(View view, float v) {
            view.setRotationY(v);
        }

        static void setScaleX(View view, float v) {
            view.setScaleX(v);
        }

        static void setScaleY(View view, float v) {
            view.setScaleY(v);
        }

        static void setTranslationX(View view, float v) {
            view.setTranslationX(v);
        }

        static void setTranslationY(View view, float v) {
            view.setTranslationY(v);
        }

    }

    /**
     * Each public setter has its own fixed method on np.a_2.u(view): f here, g for pivot X, and so
     * on. Adding a property therefore means pairing a new public setter with a new fallback
     * method.
     */
    public static void setAlpha(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).f(v);
        } else {
            ViewPropertyFallback.setAlpha(view, v);
        }
    }

    public static void setPivotX(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).g(v);
        } else {
            ViewPropertyFallback.setPivotX(view, v);
        }
    }

    public static void setPivotY(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).j(v);
        } else {
            ViewPropertyFallback.setPivotY(view, v);
        }
    }

    public static void setRotation(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).k(v);
        } else {
            ViewPropertyFallback.setRotation(view, v);
        }
    }

    public static void setRotationX(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).m(v);
        } else {
            ViewPropertyFallback.setRotationX(view, v);
        }
    }

    public static void setRotationY(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).o(v);
        } else {
            ViewPropertyFallback.setRotationY(view, v);
        }
    }

    public static void setScaleX(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).p(v);
        } else {
            ViewPropertyFallback.setScaleX(view, v);
        }
    }

    public static void setScaleY(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).q(v);
        } else {
            ViewPropertyFallback.setScaleY(view, v);
        }
    }

    public static void setTranslationX(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).r(v);
        } else {
            ViewPropertyFallback.setTranslationX(view, v);
        }
    }

    public static void setTranslationY(View view, float v) {
        if (np.a_2.q) {
            np.a_2.u(view).s(v);
        } else {
            ViewPropertyFallback.setTranslationY(view, v);
        }
    }

}
