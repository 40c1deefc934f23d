/* Stand-in for XPopup's PopupInfo (XPopup is served by no registry): the settings of one popup. */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether a button's own handler also dismisses the popup. */
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether showing focuses the first text field and opens the soft keyboard. */
    public boolean autoFocusEditText;
    public Runnable dismissListener;
    /** The callback that the popup tells of its showing and dismissal. */
    public app.ui.popup.PopupListener popupListener;
    /** The view that an attached popup is shown beside. */
    public android.view.View atView;
    /** The content's offset (x, y) from its place, in pixels. */
    public float B, C;
    /** A flag that the play popups set in portrait only; the stand-in does not read it. */
    public boolean w;
}
