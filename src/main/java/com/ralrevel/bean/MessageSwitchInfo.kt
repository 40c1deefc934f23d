/*
 * Carries a device ID and two switch values, all nullable strings, so they can be passed between
 * Android components through a Parcel. writeToParcel and CREATOR read and write the three fields
 * in the same order, so the two must change together.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MessageSwitchInfo(
    var deviceId: String? = null,
    var deviceMessageSwitch: String? = null,
    var deviceMsgPushSwitch: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceMessageSwitch)
        parcel.writeString(deviceMsgPushSwitch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageSwitchInfo> {
        /**
         * Reads by position in constructor order, matching writeToParcel. A null written by
         * writeString reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): MessageSwitchInfo {
            return MessageSwitchInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageSwitchInfo?> {
            return arrayOfNulls(size)
        }
    }

}
