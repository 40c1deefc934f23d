/* Stand-in for XPopup's PopupAnimation (XPopup is served by no registry): the ways a popup can come in; the stand-in shows popups without animation. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromLeft, TranslateFromRight, TranslateFromTop, TranslateFromBottom
}
