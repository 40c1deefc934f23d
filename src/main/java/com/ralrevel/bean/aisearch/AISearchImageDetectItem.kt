/*
 * Holds one detected region, pairing two picture IDs with optional object info, and flattens it
 * into a Parcel. It writes the two ints, then a presence flag, then the nested object's own
 * fields, and the CREATOR reads them back in that same order.
 */
package com.ralrevel.bean.aisearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AISearchImageDetectItem(
    val smallPicID: Int = 0,
    val bigPicID: Int = 0,
    @SerializedName("object")
    val objectInfo: AISearchObjectInfo? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(smallPicID)
        dest.writeInt(bigPicID)
        // A leading 0/1 marks whether the object info follows
        if (objectInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            objectInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AISearchImageDetectItem> {
        override fun createFromParcel(parcel: Parcel): AISearchImageDetectItem {
            // The arguments are read by position, so the reads must follow writeToParcel's order
            // exactly. A flag of 0 gives a null objectInfo, and any other value makes the nested
            // CREATOR read the object's fields.
            return AISearchImageDetectItem(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else AISearchObjectInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AISearchImageDetectItem?> {
            return arrayOfNulls(size)
        }
    }
}
