/*
 * A base view model that exposes LiveData channels for toast text, resource-id messages and dialog
 * text, and reacts to lifecycle callbacks. Only onCreate does real work, by calling onInitialize.
 */
package com.lantavel.android.core.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import convert.LogUtils
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.IViewModelLifecycle
import io.reactivex.rxjava3.disposables.Disposable

open class CHBBaseVM : ViewModel(), IViewModelLifecycle {

    fun getToastMessage(): MutableLiveData<String> {
        return toastMessage
    }

    /**
     * Declared after its getter, which is fine because the getter is only called after
     * construction.
     */
    private val toastMessage = MutableLiveData<String>()

    fun getCodeMessage(): MutableLiveData<Int> {
        return codeMessage
    }

    private val codeMessage = MutableLiveData<Int>()

    fun getDialogMessage(): MutableLiveData<String> {
        return dialogMessage
    }

    private val dialogMessage = MutableLiveData<String>()

    /**
     * 保存请求的 disposable
     */
    private val disposables = HashMap<String, Pair<String, Disposable>>()

    /**
     * 初始化数据
     * 在生命周期 onCreate 事件时执行
     */
    protected open fun onInitialize() {}
    @CallSuper
    override fun onStart() {
        LogUtils.logMessage("ViewModel onStart")
    }

    @CallSuper
    override fun onCreate() {
        LogUtils.logMessage("ViewModel onCreate")
        // onInitialize runs only through this method, so an override of onCreate that skips super,
        // despite @CallSuper, also skips initialization.
        onInitialize()
    }


    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }
}
