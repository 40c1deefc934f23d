/*
 * Wraps an NVRHeaderEntity and forwards IDeviceEntity calls to the header's deviceEntity, except
 * cloudStorageStatus, which this class keeps itself. Parceling writes the header first and the
 * optional status after it, and createFromParcel reads them back in that order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

class NVRBottomEntity(val headerEntity: NVRHeaderEntity, override var cloudStorageStatus: Int? = null) : IDeviceEntity by headerEntity.deviceEntity, Parcelable {

    override fun isFullSpan(): Boolean {
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        headerEntity.writeToParcel(parcel, flags)
        // Presence flag (0 = null, 1 = value follows), then the value
        val status = cloudStorageStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NVRBottomEntity> {
        override fun createFromParcel(parcel: Parcel): NVRBottomEntity {
            // The header's creator must read exactly what headerEntity.writeToParcel wrote, so the
            // next int is the presence flag. For example, status 3 is read back from 1, 3, and a
            // lone 0 gives null.
            return NVRBottomEntity(
                NVRHeaderEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NVRBottomEntity?> {
            return arrayOfNulls(size)
        }
    }

}
