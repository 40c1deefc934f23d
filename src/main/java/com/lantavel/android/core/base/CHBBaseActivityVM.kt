/*
 * Extends the base view model with LiveData for the page title, the loading overlay's visibility
 * and a finish signal that the base activity observes.
 */
package com.lantavel.android.core.base

import android.view.View
import androidx.lifecycle.MutableLiveData

open class CHBBaseActivityVM : CHBBaseVM() {

    private val title = MutableLiveData<String>()
    private val loadingVisibility = MutableLiveData<Int>()
    /**
     * Holds no data. Posting null to it serves as the signal for the activity to finish.
     */
    private val finishEvent = MutableLiveData<Void>()
    fun getFinishEvent(): MutableLiveData<Void> {
        return finishEvent
    }

    /**
     * @return Activity 的标题
     */
    fun getTitle(): MutableLiveData<String> {
        return title
    }

    fun getLoadingVisibility(): MutableLiveData<Int> {
        return loadingVisibility
    }

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTitle(title: String) {
        this.title.value = title
    }

    /**
     * 设置蒙板可见性
     *
     * @param visible
     */
    fun setLoadingVisibility(visible: Boolean) {
        // Maps true to View.VISIBLE and false to View.GONE, so the bound overlay never stays laid
        // out while hidden.
        loadingVisibility.value = if (visible) View.VISIBLE else View.GONE
    }
}
