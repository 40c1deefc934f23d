/* Stand-in for XPopup's OnConfirmListener (XPopup is served by no registry). */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
