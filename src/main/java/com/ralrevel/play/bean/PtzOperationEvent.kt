/*
 * One PTZ control action: a direction or zoom code, plus a finger-down or finger-up code.
 */
package com.ralrevel.play.bean

class PtzOperationEvent(
    val ptzOperationType: Int, val actionType: Int,
    val isLongPress: Boolean
) {
    companion object {
        //云抬操作种类
        const val UP = 0 // 上
        const val DOWN = 1 // 下
        const val LEFT = 2 // 左
        const val RIGHT = 3 // 右

        const val ZOOM_OUT = 4
        const val ZOOM_IN = 5
        /**
         * STOP is -1, which keeps it outside the 0–5 codes used for direction and zoom.
         */
        const val STOP = -1 //停止

        //手指动作
        const val FINGER_DOWN = 0 // 按下
        const val FINGER_UP = 1 //抬起

    }
}
