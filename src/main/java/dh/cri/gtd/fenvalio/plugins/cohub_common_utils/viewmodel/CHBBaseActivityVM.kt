/*
 * Activity-level view model that exposes the title, visibility, full-screen flag and extra data as
 * LiveData for the page to observe. The setters write those values directly.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData

open class CHBBaseActivityVM : CHBBaseVM() {

    val visibility2: MutableLiveData<Int> = MutableLiveData()

    val title2: MutableLiveData<String> = MutableLiveData()

    val extraData = MutableLiveData<Any>()

    /** Whether the page shows without the status bar (the base page's isFullScreen). */
    val fullScreen = MutableLiveData<Boolean>()

    /**
     * Assigning value directly means callers must be on the main thread.
     */
    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen.value = fullScreen
    }

    fun setTitle(title: String) {
        title2.value = title
    }

    fun setVisibility(visible: Boolean) {
        // true maps to View.VISIBLE and false maps to View.GONE, so hidden content takes no layout
        // space.
        visibility2.value = if (visible) View.VISIBLE else View.GONE
    }
}
