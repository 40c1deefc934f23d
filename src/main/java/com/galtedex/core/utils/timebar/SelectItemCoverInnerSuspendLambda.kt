/*
 * Carries a timeline manager and a record index for a step invoked within a coroutine scope.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.CoroutineScope

internal class SelectItemCoverInnerSuspendLambda(
    private val manager: NetRequestRecordTimeLineManager,
    private val index: Int
) {
    suspend operator fun invoke(scope : CoroutineScope) {
        throw NullPointerException()
    }
}
