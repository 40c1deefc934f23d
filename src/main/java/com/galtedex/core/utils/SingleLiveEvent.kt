/*
 * A MutableLiveData that logs a warning when an observer registers while another is already
 * active, then registers it anyway. setValue sets the pending flag before handing the value to
 * LiveData, and must run on the main thread.
 */
package com.galtedex.core.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import logger2.NorveBexLogger

class SingleLiveEvent<T> : MutableLiveData<T>() {

  private val pending = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    if (hasActiveObservers()) {
      NorveBexLogger.logWarning(
        "SingleLiveEvent",
        "Multiple observers registered but only one will be notified of changes."
      )
    }

    super.observe(owner, observer)
  }

  @MainThread
  override fun setValue(value: T?) {
    pending.set(true)
    super.setValue(value)
  }

}
