/*
 * Request parameter whose RtspDownload payload Gson serializes under the key "RTSPDownload", with
 * a fixed class name string.
 */
package com.mm.android.chb.playphone.playback.download.param

import com.google.gson.annotations.SerializedName

import base.BaseParam

import java.io.Serializable

class RtspDownloadParam : BaseParam(), Serializable {

    @SerializedName("RTSPDownload")
    var rtspDownload: RtspDownload? = null

    val className: String = "RTSPDownload"
}
