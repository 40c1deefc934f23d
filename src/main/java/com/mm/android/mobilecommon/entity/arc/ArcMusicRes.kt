/*
 * A ring list of ArcRingBean entries plus a ring index that starts at -1.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable
import java.util.ArrayList

class ArcMusicRes : Serializable {
    var ringIndex: Int = -1
    var list: List<ArcRingBean> = ArrayList()
}
