/*
 * Holds one device channel's ids, ability strings, status flags and recording list, and passes it
 * between Android components as a Parcelable. The support checks all hand channelAbility to
 * AbilityUtils. writeToParcel writes the fields in a fixed order, and createFromParcel reads them
 * back in that same order, so the two must always change together.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galtedex.core.utils.AbilityUtils
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields are read by
 * reflection-free parceling and possibly by other serializers.
 */
@Keep
data class ChannelInfo(
    var deviceId: String? = null,
    var channelId: Int = 0,
    var devAbility: String? = null,
    var channelAbility: String? = null,
    var channelName: String? = null,
    var isSleeped: Boolean = false,
    var onlineStatus: String? = null,
    var csStatus: String? = null,
    var isPrivacy: Boolean = false,
    var index: Int = 0,
    var recordFiles: MutableList<RecordBean> = ArrayList()
) : Parcelable {

    /**
     * 是否支持PTZ和PT
     */
    fun supportPTAndPTZ(): Boolean = AbilityUtils.hasAnyPt(channelAbility)

    /**
     * 是否支持休眠定位
     */
    fun supportDormantLocation(): Boolean = AbilityUtils.hasDormantLocation(channelAbility)

    /**
     * 是否支持巡航
     */
    fun supportCruise(): Boolean = AbilityUtils.hasPresetTour(channelAbility)

    /**
     * 是否支持常用点
     */
    fun supportCollection(): Boolean = AbilityUtils.hasCollectionPoint(channelAbility)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeInt(channelId)
        parcel.writeString(devAbility)
        parcel.writeString(channelAbility)
        parcel.writeString(channelName)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isSleeped) 1 else 0)
        parcel.writeString(onlineStatus)
        parcel.writeString(csStatus)
        parcel.writeInt(if (isPrivacy) 1 else 0)
        parcel.writeInt(index)
        // 先写数量，再逐个写入录像文件
        parcel.writeInt(recordFiles.size)
        for (bean in recordFiles) {
            // Each RecordBean is written inline with no type marker, so the reader must rebuild it
            // with RecordBean.CREATOR at exactly this position.
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            val deviceId = parcel.readString()
            val channelId = parcel.readInt()
            val devAbility = parcel.readString()
            val channelAbility = parcel.readString()
            val channelName = parcel.readString()
            val isSleeped = parcel.readInt() != 0
            val onlineStatus = parcel.readString()
            val csStatus = parcel.readString()
            val isPrivacy = parcel.readInt() != 0
            val index = parcel.readInt()
            // The count written before the records sets how many RecordBeans follow; for example,
            // size 2 makes the loop read exactly two beans, then stop.
            val size = parcel.readInt()
            val recordFiles = ArrayList<RecordBean>(size)
            var i = 0
            while (i != size) {
                recordFiles.add(RecordBean.CREATOR.createFromParcel(parcel))
                i++
            }
            return ChannelInfo(
                deviceId,
                channelId,
                devAbility,
                channelAbility,
                channelName,
                isSleeped,
                onlineStatus,
                csStatus,
                isPrivacy,
                index,
                recordFiles
            )
        }

        /**
         * Used by the platform to allocate arrays when unparceling ChannelInfo arrays.
         */
        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }
    }


}
