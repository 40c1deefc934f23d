/*
 * Reports a successful volume update as true and ignores the returned data.
 */
package com.ralrevel.device_set.viewModel

/**
 * 处理SetSoundVolumeSize成功
 */
internal fun setSoundVolumeSizeSuccess(data: Any?, callback: ((Boolean) -> Unit)?)
{
    callback?.invoke(true)
}
