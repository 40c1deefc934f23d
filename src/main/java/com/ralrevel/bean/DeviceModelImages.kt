/*
 * Holds eleven nullable image references for a device model and lets them be passed between
 * Android components through a Parcel. writeToParcel writes the strings in declaration order, and
 * CREATOR reads them back in that same order straight into the constructor. Adding, removing or
 * reordering a field means changing both sequences together.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceModelImages(
    var deviceManagerAddDevice: String?,
    var deviceManagerWiredAddDevice: String?,
    var wiredSourceStepOneImage: String?,
    var deviceManagerManualDetails:String?,
    var deviceManagerWork: String?,
    var messageList: String?,
    var commonList: String?,
    var v2CommonList: String?,
    var deviceIconSmall:String?,
    var deviceIconMiddle:String?,
    var deviceIconLarge:String?
): Parcelable {

    /**
     * writeString accepts null, so unset images round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceManagerAddDevice)
        dest.writeString(deviceManagerWiredAddDevice)
        dest.writeString(wiredSourceStepOneImage)
        dest.writeString(deviceManagerManualDetails)
        dest.writeString(deviceManagerWork)
        dest.writeString(messageList)
        dest.writeString(commonList)
        dest.writeString(v2CommonList)
        dest.writeString(deviceIconSmall)
        dest.writeString(deviceIconMiddle)
        dest.writeString(deviceIconLarge)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceModelImages> {
        override fun createFromParcel(parcel: Parcel): DeviceModelImages {
            // The reads are positional and must match the write order above. Every field is a
            // String, so a mismatch would not fail; it would silently put one image into another
            // field.
            return DeviceModelImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Used by the Parcelable machinery to build typed arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<DeviceModelImages?> {
            return arrayOfNulls(size)
        }
    }
}
