/*
 * Bundles an image URL with its detected items so they can travel through a Parcel. After the URL
 * and a count, each item is written by AISearchImageDetectItem's own writer and read back by
 * calling that class's CREATOR the same number of times.
 */
package com.ralrevel.bean.aisearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AISelectTargetParam(
    val bigPicUrl: String = "",
    val objectInfos: List<AISearchImageDetectItem> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bigPicUrl)
        dest.writeInt(objectInfos.size)
        for (o in objectInfos) {
            o.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AISelectTargetParam> {
        override fun createFromParcel(parcel: Parcel): AISelectTargetParam {
            val bigPicUrl = parcel.readString()
            val objectInfosSize = parcel.readInt()
            val objectInfos = arrayListOf<AISearchImageDetectItem>()
            // Each CREATOR call advances the parcel past one whole item, including its optional
            // nested object, so the items must be read one after another.
            for (i in 0..<objectInfosSize) {
                val item = AISearchImageDetectItem.CREATOR.createFromParcel(parcel)
                objectInfos.add(item)
            }
            // The !! throws if the parcel held a null string. A parcel written by this class
            // carries the non-null bigPicUrl.
            return AISelectTargetParam(bigPicUrl!!, objectInfos)
        }

        override fun newArray(size: Int): Array<AISelectTargetParam?> {
            return arrayOfNulls(size)
        }
    }
}
