package anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * Shows and hides the overlay controls of the landscape message playback (back, seek bar, zoom,
 * full screen and control bar) together: a tap on the window toggles them and they hide after five
 * seconds in landscape; portrait resets them to shown. Also the slide of a tip bar: in from above
 * its place, and back up out of it.
 */
public final class ClipRect {

    private ClipRect() {
    }

    public static void hideViews(List<View> views) {
        setVisibility(views, View.GONE);
    }

    public static void showViews(List<View> views) {
        setVisibility(views, View.VISIBLE);
    }

    /** Back to the portrait state: every control shown, with no animation left running. */
    public static void resetViews(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.clearAnimation();
            }
        }
        setVisibility(views, View.VISIBLE);
    }

    public static TranslateAnimation showAnimation() {
        return slide(-1f, 0f);
    }

    public static TranslateAnimation hideAnimation() {
        return slide(0f, -1f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    private static void setVisibility(List<View> views, int visibility) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
