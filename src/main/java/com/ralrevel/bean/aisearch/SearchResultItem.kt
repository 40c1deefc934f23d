/*
 * Holds one search hit and makes it Parcelable by hand so it can be passed in Android parcels.
 * writeToParcel writes the six top-level fields in a fixed order and then has the nested
 * ObjectInfo append its own two fields. Creator reads everything back in that same order, so the
 * write and read sides must be changed together.
 */
package com.ralrevel.bean.aisearch

import android.os.Parcel
import android.os.Parcelable

/**
 * 智能搜索结果项数据类
 */
data class SearchResultItem(
    val channelId: String = "",
    val deviceId: String = "",
    val timeRealUTC: String = "",
    val time: String = "",
    val similarity: Int = 0,
    val eventUUIDstr: String = "",
    val objectInfo: ObjectInfo = ObjectInfo()
) : Parcelable {

    /**
     * 目标信息
     */
    data class ObjectInfo(
        val objectType: Int = 0,
        val objectUrl: String = ""
    ) : Parcelable {
        class Creator : Parcelable.Creator<ObjectInfo> {
            override fun createFromParcel(parcel: Parcel): ObjectInfo {
                // Reads objectType before objectUrl to match writeToParcel, and the !! throws if
                // the parcel yields a null string.
                return ObjectInfo(
                    objectType = parcel.readInt(),
                    objectUrl = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ObjectInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ObjectInfo> = Creator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(objectType)
            parcel.writeString(objectUrl)
        }

        override fun describeContents(): Int = 0
    }

    class Creator : Parcelable.Creator<SearchResultItem> {
        override fun createFromParcel(parcel: Parcel): SearchResultItem {
            // Each read must match writeToParcel's order, since a single mismatch shifts every
            // later value.
            return SearchResultItem(
                channelId = parcel.readString()!!,
                deviceId = parcel.readString()!!,
                timeRealUTC = parcel.readString()!!,
                time = parcel.readString()!!,
                similarity = parcel.readInt(),
                eventUUIDstr = parcel.readString()!!,
                objectInfo = ObjectInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchResultItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultItem> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(deviceId)
        parcel.writeString(timeRealUTC)
        parcel.writeString(time)
        parcel.writeInt(similarity)
        parcel.writeString(eventUUIDstr)
        // ObjectInfo is written inline, with no type name or null marker, so the reader calls
        // ObjectInfo.CREATOR directly at this position.
        objectInfo.writeToParcel(parcel, flags)
    }

    /**
     * Returning 0 reports that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0
}
