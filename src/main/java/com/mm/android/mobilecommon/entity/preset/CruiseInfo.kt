/*
 * Carries an index, name, duration, speed, on-tour flag, preset count and list of PresetInfo, and
 * flattens them into an Android Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same field order. The list is written as its size followed by each preset's fields, so the
 * reader knows how many presets to rebuild.
 */
package com.mm.android.mobilecommon.entity.preset

import android.os.Parcel
import android.os.Parcelable

class CruiseInfo constructor(var index: Int = 0, var name: String = "", var duration: Int = 0, var speed: Int = 0, var isOnTour: Boolean = false, var presetCount: Int = 0, var presets: ArrayList<PresetInfo> = arrayListOf()): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(name)
        out.writeInt(duration)
        out.writeInt(speed)
        out.writeInt(if (isOnTour) 1 else 0)
        // presetCount is written as stored and is not derived from presets.size; both values go
        // into the parcel separately.
        out.writeInt(presetCount)
        out.writeInt(presets.size)
        for (preset in presets) {
            preset.writeToParcel(out, flags)
        }

    }

    class Creator : Parcelable.Creator<CruiseInfo> {
        override fun createFromParcel(parcel: Parcel): CruiseInfo {
            val index = parcel.readInt()
            // The !! throws if a null string is read here; writeToParcel always writes the
            // non-null name.
            val name = parcel.readString()!!
            val duration = parcel.readInt()
            val speed = parcel.readInt()
            val isOnTour = parcel.readInt() != 0
            val presetCount = parcel.readInt()
            val size = parcel.readInt()
            val arrayList = ArrayList<PresetInfo>(size)
            repeat(size) {
                arrayList.add(PresetInfo.CREATOR.createFromParcel(parcel))
            }
            return CruiseInfo(index, name, duration, speed, isOnTour, presetCount, arrayList)
        }

        override fun newArray(size: Int): Array<CruiseInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CruiseInfo> = Creator()
    }


}
