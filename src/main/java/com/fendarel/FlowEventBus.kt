/*
 * Routes events between Android components through kotlinx SharedFlows, kept in one map of plain
 * flows and one of sticky flows, each keyed by a class's simple name. A post emits into the flow
 * named after the event's runtime class. Each observer collects the flow named after its type
 * parameter, so an event reaches only observers whose type has that simple name and the same
 * sticky setting.
 */
package com.fendarel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import logger2.TraceLogger

object FlowEventBus {
    /**
     * The maps are concurrent, so posters and observers on different threads calling
     * getOrCreateFlow get the same flow for a key.
     */
    private val eventFlows = ConcurrentHashMap<String, MutableSharedFlow<RouterEvent>>()
    private val stickyEventFlows = ConcurrentHashMap<String, MutableSharedFlow<RouterEvent>>()


    // Sticky flows replay the last event to new collectors; plain flows replay nothing.
    fun getOrCreateFlow(key: String, isSticky: Boolean = false): MutableSharedFlow<RouterEvent> {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        return flows.getOrPut(key) {
            // With replay 0 and no buffer, an event emitted while nothing collects a plain key is
            // lost, and emit waits until the current collectors have taken it.
            MutableSharedFlow(replay = if (isSticky) 1 else 0)
        }
    }

    /** The bus itself, for callers that reach it as FlowEventBus.instance. */
    val instance: FlowEventBus
        get() = this

    /** The module events (BusEvent) of one event key, under the names their callers use. */
    fun channelFor(key: String, isSticky: Boolean = false): Flow<BusEvent> =
        getOrCreateFlow(key, isSticky).filterIsInstance<BusEvent>()

    fun getFlow(key: String, isSticky: Boolean = false): Flow<BusEvent> = channelFor(key, isSticky)

    fun getEventFlow(key: String, isSticky: Boolean = false): Flow<BusEvent> = channelFor(key, isSticky)

    fun post(event: RouterEvent, isSticky: Boolean = false) {
        if(event is RouterEvent.SingletonEventTwo){
            TraceLogger.debug("FlowEventBus","evnet$event")
        }
        // Emission runs in a fresh main-dispatcher scope, so post returns before any observer sees
        // the event.
        MainScope().launch {
            val key = event.javaClass.simpleName
            val flow = getOrCreateFlow(key, isSticky)
            flow.emit(event)
        }
    }

    inline fun <reified T : RouterEvent> observe(
        lifecycleOwner: LifecycleOwner,
        minState: Lifecycle.State = Lifecycle.State.STARTED,
        isSticky: Boolean = false,
        debounce: Long = 0,
        noinline onReceived: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // A debounce of 0 passes every event; a positive value delivers only the last event of
            // a burst arriving within that many milliseconds, and a negative value fails.
            getOrCreateFlow(T::class.java.simpleName, isSticky)
                .debounce(debounce)
                .collect { event ->
                    lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                        if (event is T) {
                            onReceived(event)
                        }
                    }
                }
        }
    }

    inline fun <reified T : RouterEvent> observeDebounce(
        lifecycleOwner: LifecycleOwner,
        minState: Lifecycle.State = Lifecycle.State.STARTED,
        isSticky: Boolean = false,
        debounce: Long = 0,
        noinline onReceived: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            getOrCreateFlow(T::class.java.simpleName, isSticky)
                .debounce(debounce)
                .collect { event ->
                    lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                        if (event is T) {
                            onReceived(event)
                        }
                    }
                }
        }
    }

    inline fun <reified T : RouterEvent> observeForever(
        noinline onReceived: (T) -> Unit
    ) {
        // Uses only the plain flow and GlobalScope, so collection is tied to no lifecycle and
        // nothing here cancels it.
        GlobalScope.launch {
            getOrCreateFlow(T::class.java.simpleName)
                .collect { event ->
                    if (event is T) {
                        onReceived(event)
                    }
                }
        }
    }


}
