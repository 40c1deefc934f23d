/*
 * Holds one sn's search settings (two similarity values, a search time and three string lists) and
 * passes them between Android components as a Parcelable. The fields are written to the parcel in
 * declaration order and read back in the same order, so a field added or moved must change in both
 * places.
 */
package com.ralrevel.device_set.bean.AISearch

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class AISearchSettingData(
    var sn: String = "",
    var textSimilarity: Int = 70,
    var imageSimilarity: Int = 80,
    var searchTime: Int = 1,
    var channelSerialNumbers: List<String> = ArrayList(),
    var channelIds: List<String> = ArrayList(),
    var searchContentList: MutableList<String> = ArrayList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AISearchSettingData(sn='$sn', textSimilarity=$textSimilarity, imageSimilarity=$imageSimilarity, searchTime=$searchTime, channelSerialNumbers=$channelSerialNumbers, searchContentList=$searchContentList)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sn)
        out.writeInt(textSimilarity)
        out.writeInt(imageSimilarity)
        out.writeInt(searchTime)
        out.writeStringList(channelSerialNumbers)
        out.writeStringList(channelIds)
        out.writeStringList(searchContentList)
    }

    class Creator : Parcelable.Creator<AISearchSettingData> {
        override fun createFromParcel(parcel: Parcel): AISearchSettingData {
            // Reads mirror writeToParcel: sn, the three ints in order, then channelSerialNumbers,
            // channelIds and searchContentList; the !! calls throw if a parcel holds null where a
            // value was expected.
            return AISearchSettingData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AISearchSettingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AISearchSettingData> = Creator()
    }
}
