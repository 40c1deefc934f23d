/*
 * Wraps a list of AreaRoomBean rooms that starts empty and is never null.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class ArcRoomInfo {

    var roomList: List<AreaRoomBean> = ArrayList()

}
