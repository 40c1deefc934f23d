package com.android.dhsdk.play.windowcomponent.utils;

import com.android.dhsdk.play.CellWindowMode;

/** Helpers on the cell window modes. */
public class PlayerWindowUtil {

    public static boolean isTopAndBottomCellMode(CellWindowMode mode) {
        return mode == CellWindowMode.TopBottom || mode == CellWindowMode.ReverseTopBottom;
    }

    public static boolean isPicInPicCellMode(CellWindowMode mode) {
        return mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic;
    }
}
