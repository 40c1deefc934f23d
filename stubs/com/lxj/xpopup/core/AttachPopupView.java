/* Stand-in for XPopup's AttachPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(); it is not placed next to an anchor view. */
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    /**
     * The view that holds the popup's content (the library's short name): made from
     * getImplLayoutId() when first asked for, so that callers can set listeners on it before
     * show(), which then keeps it.
     */
    public android.view.View getW() {
        if (getChildCount() == 0 && getImplLayoutId() != 0) {
            android.view.LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        return getPopupContentView();
    }

    /** Moves the content by (offsetX, offsetY) from its place (the library's short name). */
    public void Q(int offsetX, int offsetY) {
        popupInfo.B = offsetX;
        popupInfo.C = offsetY;
    }
}
