/*
 * A PopupListener in which every callback does nothing, so a subclass overrides only the callbacks
 * it needs.
 */
package app.ui.popup;

import com.lxj.xpopup.core.BasePopupView;

public class EmptyPopupListener implements PopupListener{

  @Override
  public void onCreated(BasePopupView popupView) {
  }

  @Override
  public void onShow(BasePopupView popupView) {

  }

  @Override
  public void onDismiss(BasePopupView popupView) {

  }

  @Override
  public boolean onBackPressed(BasePopupView popupView) {
    // Returns false, which reports the back press as not handled by this listener.
    return false;
  }

  @Override
  public void onPageChanged(BasePopupView popupView, int position) {
  }

  @Override
  public void onScrolled(BasePopupView imageViewerPopupView, int position, float positionOffset, boolean isLeft) {

  }

  @Override
  public void onHide(BasePopupView popupView) {

  }

  @Override
  public void onCreate2(BasePopupView ppv) {

  }

  @Override
  public void onAttached(BasePopupView ppv) {

  }
}
