/*
 * Describes a detected object as a type code and a bounding-box list. It is written to a Parcel as
 * the type, then the list length, then each element, and it is read back in that order.
 */
package com.ralrevel.bean.aisearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AISearchObjectInfo(
    val objectType: Int = 0,
    val boundingBox: List<Int> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(objectType)
        dest.writeInt(boundingBox.size)
        for (e: Int in boundingBox) {
            dest.writeInt(e)
        }
    }

    companion object CREATOR : Parcelable.Creator<AISearchObjectInfo> {
        override fun createFromParcel(parcel: Parcel): AISearchObjectInfo {
            val objectType = parcel.readInt()
            val boundingBoxSize = parcel.readInt()
            val boundingBox = arrayListOf<Int>()
            // The loop reads exactly the count written earlier. For example, a box of [10, 20, 30,
            // 40] arrives as 4 followed by those four ints, and a count of 0 gives an empty list.
            for (i in 0..< boundingBoxSize) {
                val item = parcel.readInt()
                boundingBox.add(item)
            }
            return AISearchObjectInfo(objectType, boundingBox)
        }

        override fun newArray(size: Int): Array<AISearchObjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
