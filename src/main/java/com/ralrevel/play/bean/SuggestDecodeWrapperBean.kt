/*
 * Bundles an optional audio and an optional video SuggestDecodeStreamType and carries both through
 * a Parcel. Each one is written as a 0/1 presence int followed by the stream type's own fields,
 * written inline.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuggestDecodeWrapperBean(
    @SerializedName("Audio")
    var audio: SuggestDecodeStreamType? = null,
    @SerializedName("Video")
    var video: SuggestDecodeStreamType? = null
) : Parcelable {

    // Each stream type: a presence flag (0/1), then its contents
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val audio = this.audio
        if (audio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This writes the fields directly rather than calling writeParcelable, so no class
            // name is recorded. The reader must therefore call SuggestDecodeStreamType.CREATOR
            // directly.
            audio.writeToParcel(parcel, flags)
        }
        val video = this.video
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestDecodeWrapperBean> {
        override fun createFromParcel(parcel: Parcel): SuggestDecodeWrapperBean {
            // Kotlin evaluates arguments left to right, so the audio flag and its contents are
            // read before the video flag, which matches the write order.
            return SuggestDecodeWrapperBean(
                if (parcel.readInt() == 0) null else SuggestDecodeStreamType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) SuggestDecodeStreamType.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SuggestDecodeWrapperBean?> {
            return arrayOfNulls(size)
        }
    }
}
