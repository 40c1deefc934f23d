/*
 * Gson model reading the "Ptz" object's SceneCorrectAbsPos and SceneCorrectLimitStatus as float
 * lists, each null when absent.
 */
package com.mm.android.playphone.bean.ivsinfo

import com.google.gson.annotations.SerializedName

class PtzSpinInfo {

    @SerializedName("Ptz")
    var ptz: Ptz? = null

    inner class Ptz {

        @SerializedName("SceneCorrectAbsPos")
        var sceneCorrectAbsPos: List<Float>? = null

        @SerializedName("SceneCorrectLimitStatus")
        var sceneCorrectLimitStatus: List<Float>? = null
    }
}
