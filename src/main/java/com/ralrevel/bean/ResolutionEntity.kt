/*
 * Holds one resolution option for a stream and parcels its five fields by hand; writeToParcel and
 * CREATOR handle them in the same order, so a change to one must be mirrored in the other.
 */
package com.ralrevel.bean

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 分辨率实体
 */

@Keep
data class ResolutionEntity(var streamType: Int = 0,
                            var name: String? = null,
                            var imageSize: Int = 0,
                            var mode: String? = null,
                            var enable: Boolean = false) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(streamType)
        parcel.writeString(name)
        parcel.writeInt(imageSize)
        parcel.writeString(mode)
        // enable goes out as 1 or 0 and CREATOR restores it with != 0, so any nonzero value reads
        // as true.
        parcel.writeInt(if (enable) 1 else 0)
    }

    companion object CREATOR : android.os.Parcelable.Creator<ResolutionEntity> {
        override fun createFromParcel(parcel: android.os.Parcel): ResolutionEntity = ResolutionEntity(
            streamType = parcel.readInt(),
            name = parcel.readString(),
            imageSize = parcel.readInt(),
            mode = parcel.readString(),
            enable = parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<ResolutionEntity?> = arrayOfNulls(size)
    }
}
