/*
 * Returns the activity's default view-model factory each time it is invoked.
 */
package com.ralrevel.play.ui.video.occlusion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Read on each call, not cached.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
