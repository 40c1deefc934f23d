/*
 * Stand-in for XPopup's sliding animator (XPopup is served by no registry): the content slides in
 * from the side that the PopupAnimation names. It keeps the content's translation from before the
 * slide (e, f); i tells that the animation was stopped. Nothing runs it (see PopupAnimator).
 */
package bi;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    public final PopupAnimation popupAnimation;
    /** The content's translation (x, y) before the slide. */
    public float e, f;
    /** Whether the animation was stopped. */
    public boolean i;

    public TranslateAnimator(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        super(targetView, animationDuration);
        this.popupAnimation = popupAnimation;
        if (targetView != null) {
            e = targetView.getTranslationX();
            f = targetView.getTranslationY();
        }
    }
}
