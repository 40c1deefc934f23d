/*
 * Adapts the result map of verifyGestureWithCallback into a Boolean for a Consumer by reading its
 * "success" entry.
 */
package com.talberel.certify.util

import androidx.core.util.Consumer

class StartCertifyGestureCallback(
    private val consumer: Consumer<Boolean>,
) : (Map<String, Any?>) -> Unit {

    override fun invoke(result: Map<String, Any?>) {
        consumer.accept(result["success"] as Boolean)
    }
}
