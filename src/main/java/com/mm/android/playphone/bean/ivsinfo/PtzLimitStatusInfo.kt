/*
 * Gson model whose "Ptz" object holds a float list "Postion" and an integer list "PtzLimitStatus";
 * absent members stay null.
 */
package com.mm.android.playphone.bean.ivsinfo

import com.google.gson.annotations.SerializedName

class PtzLimitStatusInfo {

    @SerializedName("Ptz")
    var ptz: Ptz? = null

    inner class Ptz {

        @SerializedName("Postion")
        var postion: List<Float>? = null

        @SerializedName("PtzLimitStatus")
        var ptzLimitStatus: List<Int>? = null
    }
}
