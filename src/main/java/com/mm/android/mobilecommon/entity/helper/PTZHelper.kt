/*
 * Converts pan-tilt-zoom step settings between the text keys "large", "medium" and "small", list
 * indexes 0 to 2, the numeric values in PTZSTEPLEVEL and labels from a string-array resource. All
 * methods are stateless companion functions.
 */
package com.mm.android.mobilecommon.entity.helper

import android.content.Context
import android.text.TextUtils
import com.mm.android.mobilecommon.R

class PTZHelper {
    companion object {
        fun getStepByStepLevelDes(stepDes: String?): Int {
            // Empty or unrecognized text keeps the medium value 4; e.g. "large" gives 7 and
            // "small" gives 1.
            var step = PTZSTEPLEVEL.medium.value
            if (TextUtils.isEmpty(stepDes)) {
                return step
            }
            when (stepDes) {
                "large" -> step = PTZSTEPLEVEL.large.value
                "medium" -> step = PTZSTEPLEVEL.medium.value
                "small" -> step = PTZSTEPLEVEL.small.value
            }
            return step
        }

        fun getStepDesByIndex(index: Int, default: String): String {
            var des = default
            // Index order is large, medium, small; any other index, such as 3 or -1, returns
            // default unchanged.
            when (index) {
                0 -> des = "large"
                1 -> des = "medium"
                2 -> des = "small"
            }
            return des
        }

        fun getStepStrByStepLevel(stepDes: String, context: Context): String {
            val array = context.resources.getStringArray(R.array.ptz_step_level)
            // Empty or unrecognized text falls back to array[0], the same label as "large"; the
            // resource array needs at least three entries or the lookups throw.
            var levelStr = array[0]
            if (TextUtils.isEmpty(stepDes)) {
                return levelStr
            }
            when (stepDes) {
                "large" -> levelStr = array[0]
                "medium" -> levelStr = array[1]
                "small" -> levelStr = array[2]
            }
            return levelStr
        }

        //非上下左右的方向额外加入一个步长
        fun getStepsByDirection(direction: String, step: Int): List<Int> {
            val list = ArrayList<Int>()
            if (TextUtils.isEmpty(direction)) {
                list.add(step)
                return list
            }
            // Only the four axis directions and empty text get a single step; any other direction
            // gets it twice, e.g. step 4 gives [4, 4] instead of [4].
            if (direction != "down" && direction != "up" && direction != "left" && direction != "right") {
                list.add(step)
            }
            list.add(step)
            return list
        }
    }

    enum class PTZSTEPLEVEL(val value: Int) {
        /**
         * Step sizes returned by getStepByStepLevelDes, looked up by the constant's name.
         */
        small(1), medium(4), large(7);
    }
}
