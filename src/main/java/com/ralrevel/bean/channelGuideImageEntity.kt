/*
 * Wraps one nullable string so it can travel in a Parcel. The @JvmField CREATOR exposes the static
 * field that the Android Parcelable framework looks up.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class channelGuideImageEntity(
    var deviceManagerManualDetails: String?=null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<channelGuideImageEntity> = object :
            Parcelable.Creator<channelGuideImageEntity> {
            // readString may return null, which matches the nullable field, so a null written by
            // writeToParcel round-trips as null.
            override fun createFromParcel(parcel: Parcel) =
                channelGuideImageEntity(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<channelGuideImageEntity>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceManagerManualDetails)
    }
}
