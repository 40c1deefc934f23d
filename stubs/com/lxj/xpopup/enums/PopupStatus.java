/* Stand-in for XPopup's PopupStatus (XPopup is served by no registry). */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
