package anim;

import android.view.View;

/**
 * Fades a view in or out over the given duration: show makes it visible and fades it in, hide fades
 * it out and sets it GONE at the end.
 */
public final class ViewAnimHelper {

    private ViewAnimHelper() {
    }

    public static void show(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    public static void hide(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }
}
