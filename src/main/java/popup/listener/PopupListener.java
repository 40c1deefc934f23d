/*
 * Callbacks fired for a popup's lifecycle stages, drag progress, page selection and back presses,
 * each receiving the popup concerned. onBackPressed is the only one that returns a result.
 */
package popup.listener;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 记录大图查看状态监听
 */
public interface PopupListener {
    void onCreated(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean atLeftOrBottom);

    void onPageSelected(BasePopupView popupView, int position);

    boolean onBackPressed(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onAttach(BasePopupView popupView);

    void onHide(BasePopupView popupView);

    void onPrepare(BasePopupView popupView);
}
