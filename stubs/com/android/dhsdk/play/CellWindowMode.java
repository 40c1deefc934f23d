// Stand-in for the device SDK class com.android.dhsdk.play.CellWindowMode (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

public enum CellWindowMode {
    Normal, PicInPic, ReversePicInPic, TopBottom, LeftRight, ReverseTopBottom;

    public boolean isPicInPic() { return this == PicInPic || this == ReversePicInPic; }
}
