/*
 * Carries the two lists built from one set of records, one for the grid and one for the scale.
 */
package com.galtedex.core.ui.timebar

/**
 * 时间条领域模型：同时保留两种视图需要的数据形态。
 *
 * [infoList] 已插入日期标题，用于缩略图栅格；[clipList] 是纯录像时间段，用于时间刻度条。
 */
class RecordTimeLineModel(val infoList: List<RecordFileInfo>, val clipList: ArrayList<TimeBarItem>) {
    companion object {
        /**
         * getEmpty returns this same shared instance on every call.
         */
        private val EMPTY = RecordTimeLineModel(emptyList(), ArrayList())

        fun getEmpty(): RecordTimeLineModel {
            return EMPTY
        }
    }
}
