/*
 * Stateless no-op action for places where a Function0<Unit> callback is required.
 */
package com.zalletia.frame.ui

internal object NetworkFunctionEmptyAction25 : Function0<Unit> {

    override fun invoke() {

    }
}
