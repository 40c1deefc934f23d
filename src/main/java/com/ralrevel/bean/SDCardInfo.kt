/*
 * Holds SD card details as four nullable strings, all but status read-only, and parcels them in
 * declaration order; createFromParcel reads them back in that order, so the two must stay aligned.
 * Each field defaults to null, so SDCardInfo() builds an empty record.
 */
package com.ralrevel.bean

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SDCardInfo(
    val index: String? = null,
    val name: String? = null,
    var status: String? = null,
    val err_code: String? = null) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(err_code)
    }

    companion object CREATOR : android.os.Parcelable.Creator<SDCardInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): SDCardInfo = SDCardInfo(
            index = parcel.readString(),
            name = parcel.readString(),
            status = parcel.readString(),
            err_code = parcel.readString()
        )
        override fun newArray(size: Int): Array<SDCardInfo?> = arrayOfNulls(size)
    }
}
