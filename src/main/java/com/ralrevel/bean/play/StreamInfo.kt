/*
 * Carries stream addresses, device type, duration, encryption and channel details, and moves them
 * between Android components as a Parcel. Parcel reads are positional, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StreamInfo(
    var streamAddr: String? = null,
    var streamEntryAddr: String? = null,
    var deviceType: String? = null,
    var duration: String? = null,
    var encrypt: String? = null,
    var assistStream: String? = null,
    var channelId: Int? = null
) : Parcelable {
    /**
     * Reads the six strings in the order writeToParcel wrote them. The first int is the channel-id
     * flag, and the second int is read only when that flag is nonzero.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (0 == source.readInt()) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(streamAddr)
        writeString(streamEntryAddr)
        writeString(deviceType)
        writeString(duration)
        writeString(encrypt)
        writeString(assistStream)
        // A leading 0 marks a missing channel id; otherwise 1 is followed by the value
        val id = channelId
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
    }

    /**
     * Android finds this Creator by the name CREATOR and uses it to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StreamInfo> {
        override fun createFromParcel(source: Parcel): StreamInfo = StreamInfo(source)

        override fun newArray(size: Int): Array<StreamInfo?> = arrayOfNulls(size)
    }
}
