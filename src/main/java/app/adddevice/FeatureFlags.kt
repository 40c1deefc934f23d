package app.adddevice

import com.ralrevel.common.ModeConfig

/*
 * Checks against the shared mode value.
 */
fun isModeOne(): Boolean = (ModeConfig.mode ?: 2) == 1
/**
 * A null mode counts as 2, so neither mode check passes.
 */
fun isModeZero(): Boolean = (ModeConfig.mode ?: 2) == 0
fun isDisabled(): Boolean = false
