package com.ralrevel.common

/**
 * NO_BATTERY comes first, so ordinal is bars plus one: ZERO is 1, STRONG is 6.
 */
enum class BatteryLevel {
    NO_BATTERY,

    /**
     * 电量评级 0格
     */
    ZERO,

    /**
     * 电量评级 1格
     */
    POOR,

    /**
     * 电量评级 2格
     */
    WEAK,

    /**
     * 电量评级 3格
     */
    MEDIUM,

    /**
     * 电量评级 4格
     */
    HIGH,

    /**
     * 电量评级 5格满
     */
    STRONG
}
