/* Stand-in for XPopup's OnCancelListener (XPopup is served by no registry). */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
