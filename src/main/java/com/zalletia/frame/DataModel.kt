/*
 * Holds a counter, shared through the companion's instance, and pushes every assigned value to
 * observers held by weak reference, so registering does not keep an observer alive.
 */
package com.zalletia.frame

import java.lang.ref.WeakReference

class DataModel {

    companion object {
        val instance = DataModel()
    }

    var counter: Int = 0
        set(value) {
            field = value
            // Runs even when the value is unchanged; collected observers are skipped.
            observers.forEach {
                it.get()?.onCountUpdate(value)
            }
        }

    private val observers: MutableList<WeakReference<DataModelObserver>> = mutableListOf()


    fun addObserver(observer: DataModelObserver) {
        observers.add(WeakReference(observer))
    }

    fun removeObserver(observer: DataModelObserver) {
        // Also drops references whose observer has already been collected
        observers.removeIf{it.get() == null || it.get() == observer}
    }

}
