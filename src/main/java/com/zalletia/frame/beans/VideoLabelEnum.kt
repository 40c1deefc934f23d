/*
 * Maps the string labels carried by TrainVideoBean to enum constants and builds a deduplicated
 * label list sorted by order.
 */
package com.zalletia.frame.beans

import com.mm.android.sassmodule.repo.entities.TrainVideoBean

enum class VideoLabelEnum(val param: String,val order: Int) {
    /**
     * Sorting uses order, not declaration position. Bean labels "1", "2", "3" give Hot, New,
     * Recommend, which sort to New, Hot, Recommend. A null or unmatched label becomes All, and
     * toEnumSorted then removes it.
     */
    All("0",0),Hot("1",2),New("2",1),Recommend("3",3);

    companion object {
        /**
         *将List<TrainVideoBean> 转成去掉重复并且去掉VideoLabelEnum.All，按order排序
         */
        fun List<TrainVideoBean>.toEnumSorted(): List<VideoLabelEnum> {
            val distinct = this.map { it.videLabel.toVideoLabelEnum() }.toMutableSet().apply { remove(All) }
            return distinct.sortedBy { it.order }
        }

        fun String?.toVideoLabelEnum():VideoLabelEnum {
            return VideoLabelEnum.values().find { it.param == this } ?: All
        }
    }
}
