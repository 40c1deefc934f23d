/*
 * Parcelable card record with two long ids and a nullable name and number, written and read in one
 * fixed order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BluetoothCard(
    val id: Long,
    val cardId: Long,
    val cardName: String?,
    val cardNo: String?,
) :
    Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Longs first, then strings. Creator reads positionally in this order, so both sides must
        // change together.
        dest.writeLong(id)
        dest.writeLong(cardId)
        dest.writeString(cardName)
        dest.writeString(cardNo)
    }

    class Creator : Parcelable.Creator<BluetoothCard> {
        /**
         * A null name or number survives the round trip because readString returns null for a
         * written null.
         */
        override fun createFromParcel(source: Parcel): BluetoothCard = BluetoothCard(
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<BluetoothCard?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field required by the Parcelable contract for unmarshalling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothCard> = Creator()
    }
}
