/*
 * Wraps the generated binding's inflate call as a plain function object, so code expecting a
 * (LayoutInflater) -> binding factory can receive it without a lambda.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.view.LayoutInflater

import com.ralrevel.device_set.databinding.SmbDeviceSetAiSearchResultActivityBinding

object AISearchResultBindingInflater :
    (LayoutInflater) -> SmbDeviceSetAiSearchResultActivityBinding {
    override fun invoke(inflater: LayoutInflater): SmbDeviceSetAiSearchResultActivityBinding {
        return SmbDeviceSetAiSearchResultActivityBinding.inflate(inflater)
    }
}
