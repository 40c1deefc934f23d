/*
 * Carries one device-share record through Android Parcels. writeToParcel writes the four nullable
 * strings in declaration order, and the CREATOR reads them back in that same order, so both must
 * change together whenever a field is added or moved.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceShareEntity(
    var companyId: String? = null,
    var sharePerson: String? = null,
    var sharePermission: String? = null,
    var sharePersonBlur: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(sharePerson)
        parcel.writeString(sharePermission)
        parcel.writeString(sharePersonBlur)
    }
    companion object CREATOR : Parcelable.Creator<DeviceShareEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceShareEntity {
            val privacyCompanyId = parcel.readString()
            val othersDeviceId = parcel.readString()
            val sharePermission = parcel.readString()
            val sharePersonBlur = parcel.readString()
            // Position alone decides where each value lands, whatever the locals are called: the
            // first string becomes companyId and the second becomes sharePerson.
            return DeviceShareEntity(privacyCompanyId, othersDeviceId, sharePermission, sharePersonBlur)
        }
        override fun newArray(size: Int): Array<DeviceShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
