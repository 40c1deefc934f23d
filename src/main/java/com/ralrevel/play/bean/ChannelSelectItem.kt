/*
 * Holds one selectable entry and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the constructor fields in a fixed order, and createFromParcel reads them
 * back in exactly that order, so the two must always change together. The four properties declared
 * in the body are never written, so a copy rebuilt from a parcel gets their defaults. The nullable
 * anotherChannelId is sent as a presence flag and then, only when present, its value.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelSelectItem(
    var groupId: MutableList<String> = mutableListOf(),
    var deviceId: String,
    var deviceName: String,
    var channelId: Int,
    var channelName: String,
    var isLocalDev: Boolean,
    var devPort: String?,
    var filePath: String?,
    var isChecked: Boolean,
    var itemType: ChannelSelectItemType = ChannelSelectItemType.CHANNEL,
    var anotherChannelId: Int? = null
) : Parcelable {
    
    /**
     * Body properties are outside the data class's equals, hashCode, copy and toString, as well as
     * outside the parcel.
     */
    var hasCloudDeviceStorage: Boolean = false
    var singleSelectWinIndex: Int? = null
    var queryCloudVideo: Boolean = false
    var hasFishEyeV2Ability: Boolean = false
    
    companion object CREATOR : Parcelable.Creator<ChannelSelectItem> {
        override fun createFromParcel(parcel: Parcel): ChannelSelectItem {
            return ChannelSelectItem(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                ChannelSelectItemType.valueOf(parcel.readString()!!),
                // A zero flag means no value follows
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        
        override fun newArray(size: Int): Array<ChannelSelectItem?> {
            return arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(groupId)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isLocalDev) 1 else 0)
        parcel.writeString(devPort)
        parcel.writeString(filePath)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(itemType.name)
        // The local copy lets the compiler smart-cast the mutable property to Int.
        val anotherChannelId = anotherChannelId
        // For example, null writes a single 0, while 5 writes 1 and then 5, which the reader
        // consumes as flag and value.
        if (anotherChannelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(anotherChannelId)
        }
    }
}

/**
 * The exhaustive when means a new enum constant needs a branch here, and DEVICE_AND_CHANNEL joins
 * with a hyphen, so "Cam1" and "Ch2" give "Cam1-Ch2".
 */
fun ChannelSelectItem.displayName(): String = when (itemType) {
    ChannelSelectItemType.CHANNEL, ChannelSelectItemType.ZERO_CHANNEL -> channelName
    ChannelSelectItemType.DEVICE -> deviceName
    ChannelSelectItemType.DEVICE_AND_CHANNEL -> "$deviceName-$channelName"
}
