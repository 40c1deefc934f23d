/*
 * Holds a single integer fault status and moves it through an Android Parcel as one int, which
 * CREATOR reads back in the same order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description：物联网扩展字段
 */
data class ExtraDeviceFiledVO(var faultStatus: Int) : Parcelable {

    /**
     * Only exactly 1 counts as abnormal; any other value reads as normal.
     */
    fun isABNORAML(): Boolean{
        return faultStatus == 1
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(faultStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraDeviceFiledVO> {
        override fun createFromParcel(parcel: Parcel): ExtraDeviceFiledVO {
            return ExtraDeviceFiledVO(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExtraDeviceFiledVO?> {
            return arrayOfNulls(size)
        }
    }
}
