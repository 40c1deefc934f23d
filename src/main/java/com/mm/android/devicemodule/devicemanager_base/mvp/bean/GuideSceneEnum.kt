/*
 * Guide scene constants: All, single features such as Solar, Pir and Battery, and their paired
 * combinations.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.bean

enum class GuideSceneEnum {
    All,
    Solar,
    Pir,
    Battery,
    Solar_Energy,
    SolarAndPir,
    SolarAndBattery,
    PirAndBattery
}
