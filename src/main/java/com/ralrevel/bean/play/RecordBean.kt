package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

/** One record file of a channel: its id and its start and end times in milliseconds. */
data class RecordBean(
    var recordId: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    companion object CREATOR : Parcelable.Creator<RecordBean> {
        override fun createFromParcel(parcel: Parcel): RecordBean =
            RecordBean(parcel.readString(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<RecordBean?> = arrayOfNulls(size)
    }
}
