/* Stand-in for XPopup's FullScreenPopupView (XPopup is served by no registry): a BasePopupView whose content is getImplLayoutId(). */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }
}
