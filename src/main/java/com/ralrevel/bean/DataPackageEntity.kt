/*
 * Parcelable data-package record holding a show flag, a long expiration time and an int SIM card
 * status, written and read in that order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class DataPackageEntity(
    var remainingShow: Boolean = false,
    var expirationTime: Long,
    var simCardStatus: Int,
    ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Boolean stored as 1 or 0; createFromParcel maps any non-zero value back to true.
        dest.writeInt(if (remainingShow) 1 else 0)
        dest.writeLong(expirationTime)
        dest.writeInt(simCardStatus)
    }

    internal class Creator : Parcelable.Creator<DataPackageEntity> {
        /**
         * Named arguments are still evaluated in textual order, so these reads must stay in
         * writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel) = DataPackageEntity(
            remainingShow = parcel.readInt() != 0,
            expirationTime = parcel.readLong(),
            simCardStatus = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<DataPackageEntity?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field the Parcelable contract looks up for unmarshalling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataPackageEntity> = Creator()
    }
}
