// Stand-in for the play SDK enum com.android.dahua.dhplaycomponent.CellWindowMode (outside code, not served): how a cell
// window lays out the pictures of a multi-lens camera.
package com.android.dahua.dhplaycomponent;

public enum CellWindowMode {
    Normal, PicInPic, ReversePicInPic, TopBottom, ReverseTopBottom, LeftRight
}
