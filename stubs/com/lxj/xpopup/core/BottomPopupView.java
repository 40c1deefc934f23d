/* Stand-in for XPopup's BottomPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(). */
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
