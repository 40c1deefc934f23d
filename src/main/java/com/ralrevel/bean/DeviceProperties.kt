/*
 * Holds four integer device settings and parcels them as four ints in declaration order.
 * createFromParcel reads them back in that same order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceProperties (
    val closeEnable: Int = 0, // 0 不可修改配置，1 运动检测，2 设防状态，4 入侵等级，8 监控时间段，16 本地录像 ，32 云端录像 ,-1 全不可设
    val maskEnable: Int = 0, //0 显示，1 遮挡
    val resetEnable: Int = 0, //0 不可重置， 1 可重置
    val silenceEnable: Int = 0 //0 关闭静音，1静音，2 长鸣（哭泣）
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceProperties> = object : Parcelable.Creator<DeviceProperties> {
            override fun createFromParcel(`in`: Parcel): DeviceProperties {
                // No presence flags are needed because all four fields are non-null ints. Reading
                // them in a different order would silently assign the values to the wrong
                // settings.
                return DeviceProperties(
                    closeEnable = `in`.readInt(),
                    maskEnable = `in`.readInt(),
                    resetEnable = `in`.readInt(),
                    silenceEnable = `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<DeviceProperties?> {
                return  arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(closeEnable)
        out.writeInt(maskEnable)
        out.writeInt(resetEnable)
        out.writeInt(silenceEnable)
    }
}
