package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * What a device added on the phone (not from the cloud) carries beside its entity: its local id
 * (cloud devices have ids from 1,000,000 up), sign-in, connection and add type, upgrade state and
 * the audio noise reduction setting, and which P2P server it signs in through (LoginModule.P2PServerType).
 */
data class DeviceEntityEx(
    var dId: Int = -1,
    var userName: String? = null,
    var pwd: String? = null,
    var deviceType: Int = 0,
    var deviceAddType: Int = 0,
    var loginType: Int = 0,
    var isTCPRelay: Boolean = false,
    var isUseDDNSPolicy: Boolean = false,
    var domainDDNS: String? = null,
    var isIPAddType: Boolean = false,
    var canBeUpdate: Int = 0,
    var audioNoiseReduction: Int = 0,
    var audioNoiseReductionLevel: Int = -1,
    var p2pServerType: Int = -1
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dId)
        dest.writeString(userName)
        dest.writeString(pwd)
        dest.writeInt(deviceType)
        dest.writeInt(deviceAddType)
        dest.writeInt(loginType)
        dest.writeInt(if (isTCPRelay) 1 else 0)
        dest.writeInt(if (isUseDDNSPolicy) 1 else 0)
        dest.writeString(domainDDNS)
        dest.writeInt(if (isIPAddType) 1 else 0)
        dest.writeInt(canBeUpdate)
        dest.writeInt(audioNoiseReduction)
        dest.writeInt(audioNoiseReductionLevel)
        dest.writeInt(p2pServerType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceEntityEx> {
            override fun createFromParcel(parcel: Parcel) = DeviceEntityEx(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(),
                parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<DeviceEntityEx?> = arrayOfNulls(size)
        }
    }
}
