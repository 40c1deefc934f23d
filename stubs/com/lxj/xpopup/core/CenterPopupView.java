/* Stand-in for XPopup's CenterPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(). */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
