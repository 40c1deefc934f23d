package com.ralrevel.device_set.detection

object Constants {
    enum class DetectionSetModel {
        SWITCH_MODEL,
        ROUTER_MODEL
    }
}
