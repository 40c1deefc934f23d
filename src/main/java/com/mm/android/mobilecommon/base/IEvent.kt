/*
 * Contract for an event whose observers are tied to a lifecycle owner and registered on the main
 * thread.
 */
package com.mm.android.mobilecommon.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

abstract class IEvent<T> {

    @MainThread
    abstract fun observe(owner: LifecycleOwner, observer: Observer<T>)
}
