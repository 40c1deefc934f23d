/*
 * Gives a view its own lifecycle to observe against. The lifecycle starts CREATED, start moves it
 * to STARTED, updateState switches between RESUMED and CREATED by visibility, and destroy ends it.
 */
package com.galtedex.core.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleViewHelper(private val view: View) : LifecycleOwner {
  private val registry = LifecycleRegistry(this)
  private var started = false

  init {
    registry.currentState = Lifecycle.State.CREATED
  }

  fun start() {
    registry.currentState = Lifecycle.State.STARTED
    started = true
  }

  fun destroy() {
    registry.currentState = Lifecycle.State.DESTROYED
    started = false
  }
  fun isStarted() = started
  override fun getLifecycle(): Lifecycle = registry

  /**
   * Changes only the lifecycle state, so isStarted keeps its last value from start or destroy.
   */
  fun updateState(visibility: Int) {
    registry.currentState =
      if (visibility == View.VISIBLE) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
  }
}
