/*
 * Lifecycle and interaction callbacks that a popup view reports to. onBackPressed returns a
 * boolean, and the page and scroll callbacks carry the viewer position.
 */
package app.ui.popup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * core行为监听
 */
public interface PopupListener {
  void onCreated(BasePopupView popupView);
  void onShow(BasePopupView popupView);
  void onDismiss(BasePopupView popupView);
  boolean onBackPressed(BasePopupView popupView);
  void onPageChanged(BasePopupView popupView, int position);
  void onScrolled(BasePopupView imageViewerPopupView, int position, float positionOffset, boolean isLeft);
  void onHide(BasePopupView popupView);
  void onCreate2(BasePopupView ppv);
  void onAttached(BasePopupView ppv);
}
