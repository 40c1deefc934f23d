/*
 * Base ViewModel for MVI screens: subclasses supply the starting state, and sendEffect pushes
 * one-off effects from viewModelScope into a buffered shared flow.
 */
package com.ralrevel.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class MviViewModel<I : Any, S : MviState, E : MviEffect> : ViewModel() {
    /**
     * Lazy so createInitialState runs after subclass construction, when its fields are already
     * set.
     */
    private val mutableUiState by lazy {
        MutableStateFlow(createInitialState())
    }

    private val uiState by lazy {
        mutableUiState.asStateFlow()
    }


    /**
     * Effects emitted while no collector is subscribed are discarded, since nothing replays.
     */
    private val effectChannel = MutableSharedFlow<E>(
        replay = 0,             // 不重放历史效果
        extraBufferCapacity = 32,  // 增加缓冲区防止突发
        onBufferOverflow = BufferOverflow.DROP_OLDEST  // 缓冲区满时丢弃最老数据
    )

    private val effects = effectChannel.asSharedFlow()

    protected abstract fun createInitialState(): S
    fun sendEffect(effect: E) {
        viewModelScope.launch {
            if (!effectChannel.tryEmit(effect)) {
                effectChannel.emit(effect)   // 安全发送
            }
        }
    }

    companion object
}
