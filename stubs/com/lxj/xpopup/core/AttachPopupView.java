/* Stand-in for XPopup's AttachPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(); it is not placed next to an anchor view. */
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
