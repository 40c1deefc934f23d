/*
 * Lets an alarm subsystem sit in the same lists as devices by implementing IDeviceEntity, and lets
 * it pass between Android components by implementing Parcelable. writeToParcel writes subSystemId,
 * name and armStatus in that order, and CREATOR reads them back in the same order into the
 * constructor. cloudStorageStatus is not parcelled, so a copy made this way comes back with it
 * null.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

/** An alarm subsystem (area) of a hub device, listed beside its channels: its index, name and arm state. */
class SubSystem(
    var subSystemId: Int = 0,
    var name: String? = null,
    var armStatus: String? = null
) : IDeviceEntity, Parcelable {

    /**
     * Starts null and is left out of writeToParcel, so any value set here is lost when the object
     * is parcelled.
     */
    override var cloudStorageStatus: Int? = null

    /**
     * A null name yields an empty string, so callers never get null from this method.
     */
    override fun getDeviceName(): String = name ?: ""

    override fun changeArmStatus(status: String) {
        armStatus = status
    }

    /**
     * Compares index, name and arm state only; cloudStorageStatus is ignored, and an IDeviceEntity
     * that is not a SubSystem never matches.
     */
    override fun isSameContent(other: IDeviceEntity): Boolean =
        other is SubSystem && other.subSystemId == subSystemId && other.name == name && other.armStatus == armStatus

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subSystemId)
        dest.writeString(name)
        dest.writeString(armStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubSystem> {
            override fun createFromParcel(parcel: Parcel) =
                SubSystem(parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<SubSystem?> = arrayOfNulls(size)
        }
    }
}
