/*
 * Caches a channel's title display settings, each title with its rectangle, and compares them with
 * newly chosen values. isChanged checks the fields in a fixed order and returns at the first
 * difference, using CustomTitle.isEquals for each custom title. Every rectangle check goes through
 * compareRectF and its COMPARE_THRESHOLD tolerance instead of exact equality.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd

import android.graphics.RectF
import android.util.Log
import kotlin.math.abs

class OsdConfigDO {

    var loginHandle = 0L

    var isShowChannelTitle = false
    var channelTitle = ""
    var channelRect: RectF? = null

    var isShowTimeTitle = true
    var isShowWeek = false
    var timeRect: RectF? = null
    var timeFormat = ""

    var isSupportCustomOsdTitle = false
    var maxCustomOsdNum = 0
    var isShowCustomOsdTitle = false
    var customTitleList: List<CustomTitle>? = null

    var channel = 0

    var bEnableDragOverall = false



    /**
     * Returns true at the first difference from the cached fields, and false only when every check
     * below passes.
     */
    fun isChanged(isShowTitle: Boolean, channelText: String, channelRectF: RectF?, isShowTime: Boolean,
                  isShowWeek: Boolean, netSdkTimeFormat: String, timeRectF: RectF, isShowCustomOSD: Boolean,
                  customTitleList: List<CustomTitle>
    ): Boolean {

        // 是否展示通道标题
        if (isShowChannelTitle != isShowTitle) return true

        // 通道标题字符
        val isDiffChannel = channelTitle != channelText
        if (isDiffChannel) return true

        // 通道标题坐标
        if (channelRect != null && channelRectF != null && !compareRectF(channelRect!!, channelRectF)) {
            Log.i(TAG, "isChanged: cache=$channelRect, cur=$channelRectF")
            return true
        }

        // 是否展示时间标题
        if (isShowTimeTitle != isShowTime) return true

        // 是否展示星期
        val isDiffWeek = this.isShowWeek != isShowWeek
        if (isDiffWeek) return true

        // 时间标题坐标
        if (timeRect != null && !compareRectF(timeRect!!, timeRectF) || isDiffWeek)  return true

        // 时间标题格式
        if (this.timeFormat != netSdkTimeFormat) return true

        // 是否展示自定义标题
        if (isShowCustomOsdTitle != isShowCustomOSD) return true

        // 自定义标题长度
        if (this.customTitleList?.size != customTitleList.size) return true
        // The sizes match here, so get(index) stays in range; titles are matched by position, so a
        // reordered list counts as changed.
        for ((index, title) in customTitleList.withIndex()) {
            if (!title.isEquals(this.customTitleList?.get(index))) {
                return true
            }
        }

        return false
    }

    override fun toString(): String {
        return "OsdConfigDO(loginHandle=$loginHandle, isShowChannelTitle=$isShowChannelTitle, channelTitle='$channelTitle'," +
                " channelRect=$channelRect, isShowTimeTitle=$isShowTimeTitle, isShowWeek=$isShowWeek, timeRect=$timeRect," +
                " timeFormat='$timeFormat', isShowCustomOsdTitle=$isShowCustomOsdTitle, customTitleList=$customTitleList)"
    }
    class CustomTitle {
        var text = ""
        var rect: RectF? = null

        /**
         * Null never matches; the rectangles match when both are null or both are within
         * compareRectF's tolerance.
         */
        fun isEquals(customTitle: CustomTitle?): Boolean {
            if (customTitle == null) return false

            val otherText = customTitle.text
            val otherRect = customTitle.rect

            // 1.字符相同
            if (this.text != otherText) return false

            // 2.位置相同
            return if (this.rect == null && otherRect == null) {
                true
            }else if (this.rect != null && otherRect != null) {
                compareRectF(this.rect!!, otherRect)
            } else false
        }

        override fun toString(): String {
            return "CustomTitle(text='$text', rect=$rect)"
        }
    }

    companion object {
        private const val TAG = "OsdConfigDO"

        // 坐标比对允许的误差
        const val COMPARE_THRESHOLD = 0.015

        /**
         * True when top differs by at most 0.015 and left or right does too; bottom is never
         * checked. Example: left 0.10 vs 0.11 and top 0.20 vs 0.21 match whatever right and bottom
         * are.
         */
        fun compareRectF(rect1: RectF, rect2: RectF): Boolean {
            val isSameLeftAndTop =
                abs(rect1.left - rect2.left) <= COMPARE_THRESHOLD && abs(rect1.top - rect2.top) <= COMPARE_THRESHOLD
            val isSameRightAndTop =
                abs(rect1.right - rect2.right) <= COMPARE_THRESHOLD && abs(rect1.top - rect2.top) <=
                        COMPARE_THRESHOLD

            return isSameLeftAndTop ||
                    isSameRightAndTop
        }

    }
}
