package com.mm.android.mobilecommon.entity.message;

/**
 * The alarm message types that the screens match by name against a message's type: the siren and
 * light switches of a camera, and a device's upgrade results.
 */
public enum UniAlarmMessageType {
    sirenOn,
    sirenOff,
    whiteLightOn,
    whiteLightOff,
    searchLightOn,
    searchLightOff,
    upgradeSuccess,
    accessUpgradeSuccess
}
