/* Stand-in for XPopup's PopupPosition (XPopup is served by no registry): the side a popup shows at. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
