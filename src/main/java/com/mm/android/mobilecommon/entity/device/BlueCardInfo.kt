/*
 * Parcelable record of a card with two long identifiers and two nullable strings, rebuilt through
 * the CREATOR companion.
 */
package com.mm.android.mobilecommon.entity.device

import android.os.Parcel
import android.os.Parcelable

class BlueCardInfo() :Parcelable {
    var id: Long = 0
    var cardId: Long = 0
    var cardName: String? = null
    var cardNo: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them: two longs, then two strings.
     * Reordering only one of the two methods makes every later value come back in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        cardId = parcel.readLong()
        cardName = parcel.readString()
        cardNo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        parcel.writeString(cardName)
        parcel.writeString(cardNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlueCardInfo> {
        override fun createFromParcel(parcel: Parcel): BlueCardInfo {
            return BlueCardInfo(parcel)
        }

        /**
         * Only allocates an array of nulls; the parcel framework fills it.
         */
        override fun newArray(size: Int): Array<BlueCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
