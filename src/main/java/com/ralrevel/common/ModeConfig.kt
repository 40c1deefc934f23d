package com.ralrevel.common

/**
 * The mode the app runs in, which app.adddevice's mode checks read. Nothing in this tree sets it,
 * so it stays null (neither mode) until the host program does.
 */
object ModeConfig {
    @JvmStatic
    var mode: Int? = null
}
