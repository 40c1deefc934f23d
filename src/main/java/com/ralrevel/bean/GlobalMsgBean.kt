/*
 * Pairs an optional push time with an on/off state and parcels both, string before int.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GlobalMsgBean(var
                         pushTime: String? = null,
                         var state : Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pushTime)
        // The Boolean travels as 1 or 0; createFromParcel maps any nonzero int to true and must
        // read in the same order.
        parcel.writeInt(if(state) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalMsgBean> {
        override fun createFromParcel(parcel: Parcel): GlobalMsgBean {
            return GlobalMsgBean(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GlobalMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
