package anim;

import android.view.View;

import java.util.List;

/**
 * Shows and hides the overlay controls of the landscape message playback (back, seek bar, zoom,
 * full screen and control bar) together: a tap on the window toggles them and they hide after five
 * seconds in landscape; portrait resets them to shown.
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

    private static void setVisibility(List<View> views, int visibility) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
