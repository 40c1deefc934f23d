/*
 * Carries a Boolean, two Int counters and a nullable String, defaulting to false, zero and null,
 * as a Parcelable; writing emits one int and Creator reads exactly that int.
 */
package com.ralrevel.bean.gateway

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupCameraFeaturesStruct : Parcelable {
    var Access: Boolean = false
    var MaxNum: Int = 0
    var LogicChannelStart: Int = 0
    var MaxResolutions: String? = null
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SupCameraFeaturesStruct> {
        override fun createFromParcel(parcel: Parcel): SupCameraFeaturesStruct {
            // The int is read even though its value is dropped, because skipping it would shift
            // every later read from the same parcel.
            parcel.readInt()
            return SupCameraFeaturesStruct()
        }

        override fun newArray(size: Int): Array<SupCameraFeaturesStruct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupCameraFeaturesStruct> = Creator()
    }
}
