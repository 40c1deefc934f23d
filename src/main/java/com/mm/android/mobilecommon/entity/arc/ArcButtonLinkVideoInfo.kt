/*
 * Serializable holder for a list of ButtonInfo entries that starts empty rather than null.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * 按钮和摄像机通道关联 关联视频信息
 */
@Keep
class ArcButtonLinkVideoInfo: Serializable {

    var buttonList: ArrayList<ButtonInfo> = ArrayList()
}
