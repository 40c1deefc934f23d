/*
 * Wraps one Enable flag as a Parcelable whose parcel form is a single int that Creator reads back
 * before building a new instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WifiAbility : Parcelable {
    /**
     * The type is inferred as Boolean from the false initializer, so only Boolean values can be
     * assigned.
     */
    var Enable = false
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<WifiAbility> {
        override fun createFromParcel(parcel: Parcel): WifiAbility {
            parcel.readInt()
            return WifiAbility()
        }

        override fun newArray(size: Int): Array<WifiAbility?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiAbility> = Creator()
    }
}
