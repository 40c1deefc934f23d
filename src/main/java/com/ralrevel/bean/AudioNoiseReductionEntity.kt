/*
 * Parcelable holder of two nullable strings, enable and gear, defaulting to "on" and "4".
 * ChannelEntity nests it inside its own parcel behind a presence flag.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * @desc 音频降噪实体
 */
@Keep
data class AudioNoiseReductionEntity(
    var enable: String? = "on",   // 启用状态
    var gear: String? = "4",     // 档位
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in the same order createFromParcel reads them; swapping these two lines would
        // swap the values on the receiving side.
        dest.writeString(enable)
        dest.writeString(gear)
    }

    internal class Creator : Parcelable.Creator<AudioNoiseReductionEntity> {
        override fun createFromParcel(parcel: Parcel) = AudioNoiseReductionEntity(
            enable = parcel.readString(),
            gear = parcel.readString(),
        )

        override fun newArray(size: Int): Array<AudioNoiseReductionEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioNoiseReductionEntity> = Creator()
    }
}
