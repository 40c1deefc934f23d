/*
 * Stand-in for XPopup's popup animator (XPopup is served by no registry; bi is the library's
 * package of its animators): the view that an animation moves and how long it takes. The
 * stand-in popups show without animation, so nothing runs an animator.
 */
package bi;

import android.view.View;

public abstract class PopupAnimator {
    public final View targetView;
    public final int animationDuration;

    protected PopupAnimator(View targetView, int animationDuration) {
        this.targetView = targetView;
        this.animationDuration = animationDuration;
    }
}
