/* Stand-in for XPopup's DrawerPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(). */
package com.lxj.xpopup.core;

import android.content.Context;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }
}
