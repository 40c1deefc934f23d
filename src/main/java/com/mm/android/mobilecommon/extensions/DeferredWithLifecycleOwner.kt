/*
 * Wraps a deferred result together with the lifecycle owner it belongs to, both read-only.
 */
package com.mm.android.mobilecommon.extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Deferred

class DeferredWithLifecycleOwner<T>(deferred: Deferred<T?>, val lifecycleOwner: LifecycleOwner) {
    val deferred: Deferred<T?> = deferred
}
