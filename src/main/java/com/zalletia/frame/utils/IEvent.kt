/*
 * Base for LiveData-style events, observed on the main thread through a lifecycle owner.
 */
package com.zalletia.frame.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * livedata 事件抽象类
 */
abstract class IEvent<T> {
    @MainThread
    abstract fun observe(owner: LifecycleOwner, observer: Observer<T>)

}
