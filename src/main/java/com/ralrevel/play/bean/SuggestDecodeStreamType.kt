/*
 * Holds three optional lists of decode suggestions, read by Gson under the keys Extra1, Extra2 and
 * Main, and writes them into or rebuilds them from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the lists in the same order: extra1, then extra2, then
 * main. A change to the layout on one side must be mirrored on the other.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralrevel.bean.play.SuggestDecodeBean

data class SuggestDecodeStreamType(
    @SerializedName("Extra1")
    var extra1: List<SuggestDecodeBean>? = null,
    @SerializedName("Extra2")
    var extra2: List<SuggestDecodeBean>? = null,
    @SerializedName("Main")
    var main: List<SuggestDecodeBean>? = null
) : Parcelable {

    // Each list: a presence flag (0/1), then its size and its items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it, because a mutable
        // property cannot be smart-cast.
        val extra1 = this.extra1
        if (extra1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to read. For example,
            // two items write 1, 2 and then both parcelables. An empty list writes 1, 0, while
            // null writes only 0, so the two stay distinct after a round trip.
            parcel.writeInt(extra1.size)
            for (item in extra1) {
                parcel.writeParcelable(item, flags)
            }
        }
        val extra2 = this.extra2
        if (extra2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extra2.size)
            for (item in extra2) {
                parcel.writeParcelable(item, flags)
            }
        }
        val main = this.main
        if (main == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(main.size)
            for (item in main) {
                parcel.writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestDecodeStreamType> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SuggestDecodeStreamType {
            // The element type is nullable because readParcelable returns a nullable value.
            val extra1: ArrayList<SuggestDecodeBean?>?
            if (parcel.readInt() == 0) {
                extra1 = null
            } else {
                val size = parcel.readInt()
                extra1 = ArrayList(size)
                for (i in 0 until size) {
                    // Items are loaded with this class's class loader, which lets the stored
                    // SuggestDecodeBean class name be resolved.
                    extra1.add(parcel.readParcelable<SuggestDecodeBean>(SuggestDecodeStreamType::class.java.classLoader))
                }
            }
            val extra2: ArrayList<SuggestDecodeBean?>?
            if (parcel.readInt() == 0) {
                extra2 = null
            } else {
                val size = parcel.readInt()
                extra2 = ArrayList(size)
                for (i in 0 until size) {
                    extra2.add(parcel.readParcelable<SuggestDecodeBean>(SuggestDecodeStreamType::class.java.classLoader))
                }
            }
            // Written with a null default and a != 0 test, but it reads the same flag, size and
            // items layout as the two lists above.
            var main: ArrayList<SuggestDecodeBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                main = ArrayList(size)
                for (i in 0 until size) {
                    main.add(parcel.readParcelable<SuggestDecodeBean>(SuggestDecodeStreamType::class.java.classLoader))
                }
            }
            // The unchecked casts retype the lists of nullable items as List<SuggestDecodeBean>?
            // without checking each item.
            return SuggestDecodeStreamType(
                extra1 as List<SuggestDecodeBean>?,
                extra2 as List<SuggestDecodeBean>?,
                main as List<SuggestDecodeBean>?
            )
        }

        override fun newArray(size: Int): Array<SuggestDecodeStreamType?> {
            return arrayOfNulls(size)
        }
    }

}
