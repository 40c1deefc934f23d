/*
 * Emits a loading config built with false into the model's loading flow, launched in the view
 * model's scope so the caller needn't suspend.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrevel.play.bean.LoadingProgressConfig
import kotlinx.coroutines.launch

internal fun dismissLoadingAfterVerify(model: MultiWindowPreviewViewModel) {
    model.viewModelScope.launch {
        model.getLoadingConfigFlow().emit(LoadingProgressConfig(false))
    }
}
