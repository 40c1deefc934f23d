/*
 * Wraps a PresetInfo with a check flag and a sort position so the pair can be passed between
 * Android components as a Parcelable. writeToParcel writes check as an int, then sortIndex, then
 * the preset's own fields. Creator reads them back in that same order. Equality and hashCode look
 * only at presetInfo, so two beans with the same preset but different flags compare equal.
 */
package com.mm.android.mobilecommon.entity.preset

import android.os.Parcel
import android.os.Parcelable

data class CollectionPointSelectBean(var check: Boolean = false, var sortIndex: Int = 0, var presetInfo: PresetInfo): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(check) 1 else 0)
        out.writeInt(sortIndex)
        presetInfo.writeToParcel(out,flags)
    }

    class Creator : Parcelable.Creator<CollectionPointSelectBean> {
        override fun createFromParcel(parcel: Parcel): CollectionPointSelectBean {
            // Arguments are evaluated left to right, which matches the write order. Any nonzero
            // int becomes true.
            return CollectionPointSelectBean(parcel.readInt() != 0,parcel.readInt(),PresetInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CollectionPointSelectBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CollectionPointSelectBean

        if (presetInfo != other.presetInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return presetInfo.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionPointSelectBean> = Creator()
    }


}
