/*
 * Builds AISearchResultViewModel for a ViewModelProvider, giving it an OssUploaderImpl and the
 * Application it was created with.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AISearchResultViewModelFactory(
    private val app: Application
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of AISearchResultViewModel; any other class
        // ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(AISearchResultViewModel::class.java)) {
            return AISearchResultViewModel(
                OssUploaderImpl(app),
                app
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
    }
}
