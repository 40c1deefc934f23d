/*
 * Gson model whose "0x21" key maps to a container holding an integer steeringType and a
 * steeringPos object with leftRight and upDown floats.
 */
package com.mm.android.playphone.bean.ivsinfo

import com.google.gson.annotations.SerializedName

class PtzLocationInfo {

    @SerializedName("0x21")
    var ptz: PTZPositionContainer? = null

    class PTZPositionContainer {

        /**
         * Stays -1 when the key is absent from the JSON.
         */
        @SerializedName("steeringType")
        var steeringType: Int = -1

        @SerializedName("steeringPos")
        var steeringPos: PtzPositionDirection? = null
    }

    inner class PtzPositionDirection {

        @SerializedName("leftRight")
        var horizontalPosition: Float = 0f

        @SerializedName("upDown")
        var verticalPosition: Float = 0f
    }
}
