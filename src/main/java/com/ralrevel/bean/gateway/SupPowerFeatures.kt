/*
 * Wraps one Boolean, SupPowerFaultDelay, as a Parcelable whose write and read sides each handle
 * one int, keeping any shared parcel in step.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupPowerFeatures : Parcelable {
    var SupPowerFaultDelay: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupPowerFeatures> {
        override fun createFromParcel(parcel: Parcel): SupPowerFeatures {
            parcel.readInt()
            return SupPowerFeatures()
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SupPowerFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupPowerFeatures> = Creator()
    }
}
