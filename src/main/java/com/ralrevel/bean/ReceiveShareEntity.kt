/*
 * Holds one received device share as four nullable strings and makes it Parcelable. writeToParcel
 * writes them in declaration order and CREATOR reads them back in that same order, so a new field
 * must be added at the same position in both.
 */
package com.ralrevel.bean

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 收到的共享设备信息
 */

@Keep
data class ReceiveShareEntity(var sharePermission: String?,
                              var sharePerson: String?,
                              var sharePersonBlur: String?,
                              var ownerToken: String?,) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Compares the four fields with ==, so nulls match nulls; a null other makes each right side
     * null, giving true only when every field here is also null.
     */
    fun isSame(other: ReceiveShareEntity?): Boolean {
        return this.sharePermission == other?.sharePermission
                && this.sharePerson == other?.sharePerson
                && this.sharePersonBlur == other?.sharePersonBlur
                && this.ownerToken == other?.ownerToken
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(sharePermission)
        parcel.writeString(sharePerson)
        parcel.writeString(sharePersonBlur)
        parcel.writeString(ownerToken)
    }

    companion object CREATOR : android.os.Parcelable.Creator<ReceiveShareEntity> {
        override fun createFromParcel(parcel: android.os.Parcel): ReceiveShareEntity = ReceiveShareEntity(
            sharePermission = parcel.readString(),
            sharePerson = parcel.readString(),
            sharePersonBlur = parcel.readString(),
            ownerToken = parcel.readString(),
        )
        override fun newArray(size: Int): Array<ReceiveShareEntity?> = arrayOfNulls(size)
    }
}
