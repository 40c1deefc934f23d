/*
 * Holds a device's share and deposit status and moves it through Parcels, nesting
 * ReceiveShareEntity records inside it. writeToParcel puts an int flag before receiveShare,
 * sendShare and sharedNum, with 0 for absent and 1 for present. createFromParcel reads each flag
 * before it decides whether to read the value, so both sides must keep the same field order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceStatusEntity(
    var b2cShare: String?,
    var deposit: String?,
    var receiveShare: ReceiveShareEntity?,
    var sendShare: MutableList<ReceiveShareEntity>?,
    var status: Int = 0,
    var sharedNum: Int? = -1,
): Parcelable {
    /**
     * Compares only b2cShare, deposit, receiveShare and status, and ignores sendShare and
     * sharedNum, so two objects that differ only in those two fields still count as the same.
     */
    fun isSame(newData: DeviceStatusEntity?): Boolean {
        if (newData == null) return false
        var isSame = b2cShare == newData.b2cShare && deposit == newData.deposit
        // If both sides are null they are equal. If this side is non-null,
        // ReceiveShareEntity.isSame decides, and its argument may be null. If only this side is
        // null, the result is false.
        isSame = isSame && if (receiveShare == null && newData.receiveShare == null) {
            true
        } else if (receiveShare != null) {
            receiveShare!!.isSame(newData.receiveShare)
        } else {
            false
        }
        isSame = isSame && status == newData.status
        return isSame
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(b2cShare)
        parcel.writeString(deposit)
        if (receiveShare == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            receiveShare!!.writeToParcel(parcel,flags)
        }
        if (sendShare == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count goes before the elements so that the reader knows how many nested records
            // follow; for example, two shares write 1, then 2, then two records.
            parcel.writeInt(sendShare!!.size)
            sendShare!!.forEach { it.writeToParcel(parcel,flags) }
        }
        parcel.writeInt(status)
        if (sharedNum == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sharedNum!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceStatusEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceStatusEntity {
            val b2cShare = parcel.readString()
            val deposit = parcel.readString()
            val receiveShare = if (parcel.readInt() == 0)
                null
            else
                ReceiveShareEntity.CREATOR.createFromParcel(parcel)
            val sendShare = if (parcel.readInt() == 0)
                null
            else {
                val list = mutableListOf<ReceiveShareEntity>()
                val size = parcel.readInt()
                for (i in 0 until size) {
                    list.add(ReceiveShareEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val status = parcel.readInt()
            val sharedNum = if(parcel.readInt() == 0)null else parcel.readInt()
            return DeviceStatusEntity(b2cShare,deposit, receiveShare, sendShare, status,sharedNum)
        }

        override fun newArray(size: Int): Array<DeviceStatusEntity?> {
            return arrayOfNulls(size)
        }
    }
}
