package com.android.dahua.dhplaycomponent;

/**
 * Class description:
 * 窗口模式
 */
public enum CellWindowMode {

    /**
     * Constant order sets ordinal(); append new modes to keep existing values.
     */
    Normal,//普通模式
    PicInPic,//画中画
    ReversePicInPic,//反画中画
    TopBottom,//上下模式

    LeftRight,//左右模式
    ReverseTopBottom//反上下模式

}
