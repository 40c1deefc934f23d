/*
 * Pairs a Deferred result with the LifecycleOwner it belongs to.
 */
package com.mm.android.care.common.extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Deferred

class DeferredWithLifecycleOwner<T>(
    val deferred: Deferred<T>,
    val lifecycleOwner: LifecycleOwner,
)
