/*
 * Holds SIM identifiers as three nullable strings that default to empty rather than null, and
 * parcels them in declaration order, which createFromParcel mirrors. A null written by writeString
 * comes back as null, not as the empty default.
 */
package com.ralrevel.bean

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SimInfo(
    var iccid: String? = "",
    var imei: String? = "",
    var type: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(iccid)
        parcel.writeString(imei)
        parcel.writeString(type)
    }

    companion object CREATOR : android.os.Parcelable.Creator<SimInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): SimInfo = SimInfo(
            iccid = parcel.readString(),
            imei = parcel.readString(),
            type = parcel.readString()
        )
        override fun newArray(size: Int): Array<SimInfo?> = arrayOfNulls(size)
    }
}
