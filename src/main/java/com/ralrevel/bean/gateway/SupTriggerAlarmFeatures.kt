/*
 * Holds a nullable string list and a Boolean GPS flag as a Parcelable; one int 1 is written, and
 * Creator reads it and returns a new instance with a null list and a false flag.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupTriggerAlarmFeatures : Parcelable {
    /**
     * Null until set, so callers check it before iterating.
     */
    var SupAlarmType: List<String>? = null

    var SupGPSInfo: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupTriggerAlarmFeatures> {
        override fun createFromParcel(parcel: Parcel): SupTriggerAlarmFeatures {
            parcel.readInt()
            return SupTriggerAlarmFeatures()
        }

        override fun newArray(size: Int): Array<SupTriggerAlarmFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupTriggerAlarmFeatures> = Creator()
    }
}
