/*
 * Carries an event cover's start time, target URL, type and alarm id through Parcels. The four
 * strings are written in this order and read back in the same order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class EventCoverEntity(var startTime: String?, var targetUrl: String?, var type: String?, var alarmId: String = "") :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(targetUrl)
        parcel.writeString(type)
        parcel.writeString(alarmId)
    }

    companion object CREATOR : Parcelable.Creator<EventCoverEntity> {
        override fun createFromParcel(parcel: Parcel): EventCoverEntity {
            val startTime = parcel.readString()
            val targetUrl = parcel.readString()
            val type = parcel.readString()
            // The fourth string is read inline and forced to non-null so that it fits the non-null
            // alarmId; a parcel holding null in that slot throws here.
            return EventCoverEntity(startTime,targetUrl,type,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EventCoverEntity?> {
            return arrayOfNulls(size)
        }
    }
}
