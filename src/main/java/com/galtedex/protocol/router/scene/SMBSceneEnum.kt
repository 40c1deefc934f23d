package com.galtedex.protocol.router.scene

/**
 * 个人场景、商用场景
 */
enum class SMBSceneEnum(val value: Int) {

    /**
     * 个人场景
     */
    TO_C(0),

    /**
     * 商用场景
     */
    TO_B(1)

}
