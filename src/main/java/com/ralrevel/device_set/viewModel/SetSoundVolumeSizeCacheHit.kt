/*
 * Reports a cache hit by passing true to the optional callback.
 */
package com.ralrevel.device_set.viewModel

/**
 * 处理SetSoundVolumeSize缓存命中
 */
internal fun setSoundVolumeSizeCacheHit(cached: Any, callback: ((Boolean) -> Unit)?)
{
    callback?.invoke(true)
}
