/*
 * Allows the operation only for types 4 and 5; a null or non-Number argument makes the cast throw.
 */
package app.play

import com.ralrevel.play.util.ZoomInOutTouchHelper

class PlayTypeChecker: ZoomInOutTouchHelper<Any>() {

    override fun isOperationEnabled(t: Any?): Boolean {
        return isSupportedType((t as Number).toInt())
    }

    fun isSupportedType(type: Int): Boolean {
        return type == 5 || type == 4
    }

}
