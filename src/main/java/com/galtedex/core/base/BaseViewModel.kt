/*
 * Base ViewModel that exposes shared flows for messages, errors and loading. Its helpers run a
 * block in viewModelScope on the main or IO dispatcher with one exception handler attached. An
 * exception that a block leaves uncaught goes to ExceptionHandler, which logs it and publishes it
 * on errorFlow and messageFlow.
 */
package com.galtedex.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logger2.NorveBexLogger

/**
 * 描述: ViewModel
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * 消息
     */
    val messageFlow = MutableSharedFlow<String>()

    /**
     * 异常
     */
    val errorFlow = MutableSharedFlow<Throwable>()

    /**
     * 全局异常捕捉
     */
    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)

    /**
     * 显示加载loading
     */
    val loadingFlow = MutableSharedFlow<Boolean>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    /**
     *
     * 描述: 异常捕捉
     */
    class ExceptionHandler(private val model: BaseViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            NorveBexLogger.info("BaseViewModel", "exceptionHandler exception$exception")
            // 异常promt
            exception.printStackTrace()
            // handleException is not suspending, so the emits run in a new coroutine. The flows
            // keep no replay, so the values are lost when nothing is collecting.
            model.viewModelScope.launch {
                model.errorFlow.emit(exception)
                // Collectors get the error before the text, which falls back to a fixed string
                // when the exception has no message.
                model.messageFlow.emit(exception.message ?: "操作异常")
            }
        }

    }

    /**
     * 运行在主线程
     */
    fun safeLaunchOnMain(block: suspend () -> Unit) =
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) { block() }

    /**
     * 运行在子线程
     */
    fun safeLaunchOnIo(block: suspend () -> Unit) =
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { block() }

}
