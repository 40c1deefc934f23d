/*
 * Holds one NVR channel entry's network settings, identity and bind progress, and passes it
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order
 * and CREATOR reads them back in that same order, so any field added, removed or moved must change
 * in both. Bind state starts at loading, is moved by bindSuccess and bindError, and is read
 * through isBindFinish and isBindFail. Network fields can later be refreshed from SDK search info,
 * and needInt and error from remote init status.
 */
package com.ralrevel.add_device.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.talberel.autonet.smbadddeviceandroid.bean.SmbChannelInitStatusBean

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
class NvrChannelGroupModel : Parcelable {
    var devSubType: String? = null
    var status: Int = 0
    var ip: String? = ""
    var oldIp: String? = null
    var port: Int = 0
    var httpPort: Int = 0
    var deviceType: String? = null
    var videoInputChannels: Int =0
    var deviceMac: String? = null
    var sn: String? = null
    var detailType: String? = null
    var deviceIcon: String? = ""
    var name: String? = null
    var key: String? = null
    var isSelect: Boolean = false
    var isRepetition: Boolean = false
    var szSubmask: String? = null
    var szGateway: String? = null
    var needInt: Boolean? = null
    var isWifi: Boolean = false
    var isWifiConnect: Boolean = false

    companion object {
        const val IP_CRASH = 1
        const val IP_ABNORMAL = 3//ip ip同步前

        const val UNITIAL = 2

        const val BIND_SUCCESS = 0
        const val BIND_ERROR = 1
        const val BIND_LOADING = 3
        const val INIT_ERROR = 4

        const val LINKABLE = 0
        @JvmField
        val CREATOR: Parcelable.Creator<NvrChannelGroupModel> = object : Parcelable.Creator<NvrChannelGroupModel> {
            override fun createFromParcel(parcel: Parcel): NvrChannelGroupModel {
                return NvrChannelGroupModel().apply {
                    devSubType = parcel.readString()
                    status = parcel.readInt()
                    ip = parcel.readString()
                    oldIp = parcel.readString()
                    port = parcel.readInt()
                    httpPort = parcel.readInt()
                    deviceType = parcel.readString()
                    videoInputChannels = parcel.readInt()
                    deviceMac = parcel.readString()
                    sn = parcel.readString()
                    detailType = parcel.readString()
                    deviceIcon = parcel.readString()
                    name = parcel.readString()
                    key = parcel.readString()
                    // Booleans travel as ints written as 1 or 0, and any nonzero value read back
                    // is true.
                    isSelect = parcel.readInt() != 0
                    isRepetition = parcel.readInt() != 0
                    szSubmask = parcel.readString()
                    szGateway = parcel.readString()
                    // readValue pairs with writeValue, which tags the type, so a null needInt
                    // comes back as null, which a plain int could not carry.
                    needInt = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                    isWifi = parcel.readInt() != 0
                    isWifiConnect = parcel.readInt() != 0
                    bindProgressStatus = parcel.readInt()
                    // readString may return null, so error falls back to an empty string to stay
                    // non-null.
                    error = parcel.readString() ?: ""
                    channelID = parcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<NvrChannelGroupModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each new instance starts in BIND_LOADING, so isBindFinish is false until a bind result is
     * set or a parcel supplies another value.
     */
    var bindProgressStatus = BIND_LOADING
    var error: String = ""
    var channelID: Int = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(devSubType)
        out.writeInt(status)
        out.writeString(ip)
        out.writeString(oldIp)
        out.writeInt(port)
        out.writeInt(httpPort)
        out.writeString(deviceType)
        out.writeInt(videoInputChannels)
        out.writeString(deviceMac)
        out.writeString(sn)
        out.writeString(detailType)
        out.writeString(deviceIcon)
        out.writeString(name)
        out.writeString(key)
        out.writeInt(if (isSelect) 1 else 0)
        out.writeInt(if (isRepetition) 1 else 0)
        out.writeString(szSubmask)
        out.writeString(szGateway)
        out.writeValue(needInt)
        out.writeInt(if (isWifi) 1 else 0)
        out.writeInt(if (isWifiConnect) 1 else 0)
        out.writeInt(bindProgressStatus)
        out.writeString(error)
        out.writeInt(channelID)
    }

    fun bindSuccess() {
        bindProgressStatus = BIND_SUCCESS
    }

    fun bindError() {
        bindProgressStatus = BIND_ERROR
    }

    /**
     * Finished means any known state except loading: BIND_SUCCESS 0, BIND_ERROR 1, UNITIAL 2 and
     * INIT_ERROR 4 give true, while BIND_LOADING 3 or any other number gives false.
     */
    fun isBindFinish(): Boolean {
        return bindProgressStatus == BIND_ERROR || bindProgressStatus == BIND_SUCCESS
                || bindProgressStatus == UNITIAL
                || bindProgressStatus == INIT_ERROR

    }

    /**
     * UNITIAL counts as finished but not failed, so only BIND_ERROR and INIT_ERROR return true
     * here.
     */
    fun isBindFail(): Boolean {
        return bindProgressStatus == BIND_ERROR
                || bindProgressStatus == INIT_ERROR
    }

    /**
     * Copies only the network fields from the search info; oldIp, status, identity and bind state
     * stay as they were.
     */
    fun updateSearchInfoWithNetSdk(newInfo: NvrChannelSearchInfo){
        this.ip =  newInfo.ip
        this.needInt =  newInfo.needInt
        this.szGateway =  newInfo.szGateway
        this.szSubmask =  newInfo.szSubmask
        this.port =  newInfo.port
        this.httpPort =  newInfo.httpPort
    }

    /**
     *更新来自远端数据的变更
     */
fun updateSearchInfoWithRemote(newInfo: SmbChannelInitStatusBean.ListBean){
    // needInt becomes false only when init equals "3", and any other value, such as "1", gives
    // true; error is then replaced by the remote value.
    needInt = newInfo.init != "3"
    error = newInfo.error
}
}
