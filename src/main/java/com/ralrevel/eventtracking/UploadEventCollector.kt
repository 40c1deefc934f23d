/*
 * Collects Unit values from a flow by passing each emitted value to consume, with one shared
 * instance held in the companion object.
 */
package com.ralrevel.eventtracking

import kotlinx.coroutines.flow.FlowCollector

class UploadEventCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        consume(value)
    }

    suspend fun consume(value: Unit) {

    }

    companion object {
        val instance = UploadEventCollector()
    }
}
