/*
 * Holds a Boolean flag and a nullable string list as a Parcelable; writeToParcel puts a single int
 * 1 into the parcel, and the nested Creator reads that int back and builds a fresh instance.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupAlarmUserManagerFeatures : Parcelable {
    var UserNumber: Boolean = false
    var AuthorityList: List<String>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupAlarmUserManagerFeatures> {
        override fun createFromParcel(parcel: Parcel): SupAlarmUserManagerFeatures {
            parcel.readInt()
            return SupAlarmUserManagerFeatures()
        }

        override fun newArray(size: Int): Array<SupAlarmUserManagerFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupAlarmUserManagerFeatures> = Creator()
    }
}
