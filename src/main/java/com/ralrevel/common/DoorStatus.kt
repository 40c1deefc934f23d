package com.ralrevel.common

/**
 * 门磁状态
 */
enum class DoorStatus {

    /**
     * 正常状态
     */
    NORMAL,

    /**
     * 开门状态
     */
    OPEN,

    /**
     * 关门状态
     */
    CLOSE,
}
