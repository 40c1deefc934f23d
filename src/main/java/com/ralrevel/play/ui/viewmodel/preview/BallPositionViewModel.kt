/*
 * Holds a position pair and two flags as LiveData for observers, and exposes them only as
 * read-only LiveData. Disabling the feature also hides it, while enabling it leaves visibility as
 * it was.
 */
package com.ralrevel.play.ui.viewmodel.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BallPositionViewModel : ViewModel() {
    /**
     * This has no initial value, so observers receive nothing until setPosition is called.
     */
    private val _position = MutableLiveData<Pair<Int, Int>>()
    private val _enabled = MutableLiveData(false)
    private val _visible = MutableLiveData(false)

    fun setPosition(pair: Pair<Int, Int>) { _position.value = pair }
    fun setEnabled(enabled: Boolean) {
        // Setting the same value again returns early, so observers are not notified and visibility
        // is left unchanged.
        if (enabled == _enabled.value) return
        _enabled.value = enabled
        if (!enabled) setVisible(false)
    }
    fun setVisible(visible: Boolean) { _visible.value = visible }
    fun getPosition(): LiveData<Pair<Int, Int>> = _position
    fun getEnabled(): LiveData<Boolean> = _enabled
    fun getVisible(): LiveData<Boolean> = _visible
}
