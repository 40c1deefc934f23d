/*
 * Describes a recording playback request and parcels it by hand. writeToParcel and
 * createFromParcel must walk the fields in the same order, with the record list framed by its size
 * and each item handled by RecordBean's own parceling.
 */
package com.ralrevel.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.ralrevel.bean.play.RecordBean

/**
 * 录像回放实体
 */

@Keep
data class RecordPlayEntity(val needBeginTime: Int,
                                  var channelId: String = "0",
                                  val recordList: MutableList<RecordBean>,
                                  val isCloud: Boolean,
                                  var isPlayBackByTime: Boolean = true,
                                  var beginTime: Int = 0,
                                  var endTime: Int = 0) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(needBeginTime)
        parcel.writeString(channelId)
        // The count goes first so the reader knows how many RecordBean entries to pull; with 2
        // records the parcel holds 2 and then two records, and an empty list writes just 0.
        parcel.writeInt(recordList.size)
        for (item in recordList) {
            item.writeToParcel(parcel, flags)
        }
        // Booleans go out as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (isCloud) 1 else 0)
        parcel.writeInt(if (isPlayBackByTime) 1 else 0)
        parcel.writeInt(beginTime)
        parcel.writeInt(endTime)
    }

    companion object CREATOR : android.os.Parcelable.Creator<RecordPlayEntity> {
        override fun createFromParcel(parcel: android.os.Parcel): RecordPlayEntity {
            val needBeginTime = parcel.readInt()
            // The !! throws if the string read is null; writeToParcel always writes the non-null
            // channelId at this position.
            val channelId = parcel.readString()!!
            val recordSize = parcel.readInt()
            val recordList = ArrayList<RecordBean>(recordSize)
            repeat(recordSize) {
                recordList.add(RecordBean.CREATOR.createFromParcel(parcel))
            }
            val isCloud = parcel.readInt() != 0
            val isPlayBackByTime = parcel.readInt() != 0
            val beginTime = parcel.readInt()
            val endTime = parcel.readInt()
            return RecordPlayEntity(needBeginTime, channelId, recordList, isCloud, isPlayBackByTime, beginTime, endTime)
        }

        override fun newArray(size: Int): Array<RecordPlayEntity?> = arrayOfNulls(size)
    }
}
