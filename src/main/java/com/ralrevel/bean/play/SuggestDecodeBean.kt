/*
 * Holds suggested decoding settings that Gson fills from the JSON keys named in SerializedName,
 * and carries them between Android components as a Parcel. The Parcel constructor reads fields in
 * the same order writeToParcel writes them, so any new field must be added to both in step.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SuggestDecodeBean(
    @SerializedName("Compression") var compression: String? = null,
    @SerializedName("CustomResolutionName") var customResolutionName: String? = null,
    @SerializedName("FPS") var fps: Int = 0,
    @SerializedName("BitRate") var bitRate: Int = 0,
    @SerializedName("Depth") var depth: Int = 0,
    @SerializedName("Frequency") var frequency: Int = 0
) : Parcelable {
    /**
     * Two nullable strings come first, then the four ints, matching writeToParcel exactly.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(compression)
        writeString(customResolutionName)
        writeInt(fps)
        writeInt(bitRate)
        writeInt(depth)
        writeInt(frequency)
    }

    /**
     * The strings are quoted, so a null value prints as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "SuggestDecodeBean(compression='$compression', customResolutionName='$customResolutionName', fps=$fps, bitRate=$bitRate, depth=$depth, frequency=$frequency)"
    }

    companion object CREATOR : Parcelable.Creator<SuggestDecodeBean> {
        override fun createFromParcel(source: Parcel): SuggestDecodeBean = SuggestDecodeBean(source)

        override fun newArray(size: Int): Array<SuggestDecodeBean?> = arrayOfNulls(size)
    }
}
