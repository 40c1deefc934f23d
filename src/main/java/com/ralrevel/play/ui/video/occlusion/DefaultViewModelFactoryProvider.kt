/*
 * Hands the activity's default ViewModelProvider.Factory to callers that expect a () -> Factory
 * function.
 */
package com.ralrevel.play.ui.video.occlusion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel factory 委托，负责在创建 VideoOcclusionViewModel 时提供默认 factory。
 */
class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Reads the factory from the activity on every call instead of caching it.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
