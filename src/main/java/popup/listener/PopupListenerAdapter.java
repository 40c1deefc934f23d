/*
 * No-op implementation of PopupListener, so subclasses override only the callbacks they need.
 * Every void callback has an empty body.
 */
package popup.listener;

import com.lxj.xpopup.core.BasePopupView;

public class PopupListenerAdapter implements PopupListener {
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean atLeftOrBottom) {

    }

    @Override
    public void onPageSelected(BasePopupView popupView, int position) {

    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        // Subclasses that don't override this report false for a back press.
        return false;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onAttach(BasePopupView popupView) {

    }

    @Override
    public void onHide(BasePopupView popupView) {

    }

    @Override
    public void onPrepare(BasePopupView popupView) {

    }
}
