/*
 * Carries the parameters for starting playback of a device stream and passes them between Android
 * components as a Parcelable. writeToParcel writes the fourteen fields in declaration order.
 * createFromParcel reads them back by position straight into the constructor, so both lists must
 * keep the same order or values land in the wrong fields.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralrevel.bean.play.StreamInfo

data class PlayInfo(
    var deviceId: String? = null,
    var devLoginName: String? = null,
    var devLoginPassword: String? = null,
    var ability: String? = null,
    var streamInfo: StreamInfo? = StreamInfo(),
    var sourceType: String? = null,
    var userToken: String? = null,
    val platformId: String? = null,
    val secretKey: String? = null,
    var secret: String? = null,
    val secretMode: String? = null,
    var salt: String? = null,
    val SuggestDecode: String? = null,
    var p2pPort: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(deviceId)
        parcel.writeString(devLoginName)
        parcel.writeString(devLoginPassword)
        parcel.writeString(ability)
        // An int flag of 0 or 1 comes before StreamInfo so that a null value survives the round
        // trip, because a nested object cannot be written as null here.
        if (streamInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // StreamInfo writes its fields inline into the same parcel, so StreamInfo.CREATOR must
            // read back exactly that many values, or every string after it shifts.
            streamInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(sourceType)
        parcel.writeString(userToken)
        parcel.writeString(platformId)
        parcel.writeString(secretKey)
        parcel.writeString(secret)
        parcel.writeString(secretMode)
        parcel.writeString(salt)
        parcel.writeString(SuggestDecode)
        parcel.writeString(p2pPort)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable mechanism looks up the creator by the name CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<PlayInfo> {
        override fun createFromParcel(parcel: Parcel): PlayInfo {
            return PlayInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) {
                    // This matches the flag written in writeToParcel: 0 gives null, and any other
                    // value parses a StreamInfo from the current position.
                    if (readInt() == 0) null else StreamInfo.CREATOR.createFromParcel(this)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayInfo?> {
            return arrayOfNulls(size)
        }
    }

}
