/*
 * Holds one preset's type, index, position values, url, function and name strings, a check flag,
 * duration and speed, and converts them to and from an Android Parcel. The nullable position list
 * is preceded by a presence marker, so null and empty lists stay distinct. Creator reads every
 * field back in write order.
 */
package com.mm.android.mobilecommon.entity.preset

import android.os.Parcel
import android.os.Parcelable

class PresetInfo constructor(var type: Int = 0, var index: Int = 0, var position: List<Int>? = arrayListOf(), var url: String? = "", var presetFunction: String? = "", var name: String? = "", var check: Boolean = false, var duration: Int = 0, var speed: Int = 0): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(index)
        // A marker of 0 means null. A marker of 1 is followed by the size and then the values. For
        // example, [10, 20] writes 1, 2, 10, 20, and null writes just 0.
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(position!!.size)
            for (p in position!!) {
                out.writeInt(p)
            }
        }
        // Parcel.writeString accepts null and readString returns it, so these nullable strings
        // come back as null.
        out.writeString(url)
        out.writeString(presetFunction)
        out.writeString(name)
        out.writeInt(if(check) 1 else 0)
        out.writeInt(duration)
        out.writeInt(speed)
    }

    class Creator : Parcelable.Creator<PresetInfo> {
        override fun createFromParcel(parcel: Parcel): PresetInfo {
            val type = parcel.readInt()
            val index = parcel.readInt()

            var position: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                position = ArrayList(size)
                repeat(size) {
                    position.add(parcel.readInt())
                }
            }

            val url = parcel.readString()
            val presetFunction = parcel.readString()
            val name = parcel.readString()
            val check = parcel.readInt() != 0
            val duration = parcel.readInt()
            val speed = parcel.readInt()

            return PresetInfo(type, index, position, url, presetFunction, name, check, duration, speed)
        }

        override fun newArray(size: Int): Array<PresetInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetInfo> = Creator()
    }


}
