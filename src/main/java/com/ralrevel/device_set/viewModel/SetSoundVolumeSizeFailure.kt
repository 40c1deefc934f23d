/*
 * Reports a failed volume update as false; the throwable itself is not inspected.
 */
package com.ralrevel.device_set.viewModel

/**
 * 处理SetSoundVolumeSize失败
 */
internal fun setSoundVolumeSizeFailure(throwable: Throwable, callback: ((Boolean) -> Unit)?)
{
    callback?.invoke(false)
}
