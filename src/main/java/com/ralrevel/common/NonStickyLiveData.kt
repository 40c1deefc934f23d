/*
 * Extends MutableLiveData so an observer registered after a value was delivered does not receive
 * it again. Each set or post increments a version; each caller observer is wrapped once, cached in
 * observerMap, and its wrapper forwards a change only when the version is newer than the one it
 * last saw. Removal calls map the caller's observer back to its wrapper.
 */
package com.ralrevel.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class NonStickyLiveData<T : Any?> : MutableLiveData<T> {
    private val observerMap = mutableMapOf<Observer<in T>, NonStickyObserver<T>>()
    private val startVersion = -1
    /**
     * Last version delivered to any wrapper; new wrappers start from it, so a value no observer
     * has received yet still reaches the first one.
     */
    private var observedVersion = startVersion
    /**
     * A non-null value from the super constructor starts the version at 0, making it deliverable.
     */
    private var version = if (this.value != null) startVersion + 1 else startVersion

    constructor() : super()

    constructor(any: T) : super(any)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var nonStickyObserver = observerMap[observer]
        if (nonStickyObserver == null) {
            nonStickyObserver = LifecycleExternalObserver(observer, this, owner)
            observerMap[observer] = nonStickyObserver
            owner.lifecycle.addObserver(nonStickyObserver)
            observerMap[observer] = nonStickyObserver
        }
        super.observe(owner, nonStickyObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        var nonStickyObserver = observerMap[observer]
        if (nonStickyObserver == null) {
            nonStickyObserver = NonStickyObserver(observer)
            observerMap[observer] = nonStickyObserver
            observerMap[observer] = nonStickyObserver
        }
        super.observeForever(nonStickyObserver)
    }

    override fun postValue(value: T?) {
        version++
        super.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        observerMap.remove(observer)?.also {


            super.removeObserver(it)
        } ?: super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observerMap.filter {
            it.value.matchesOwner(owner)
        }.forEach {
            observerMap.remove(it.key)
        }
        super.removeObservers(owner)
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    open inner class NonStickyObserver<T>(val observer: Observer<in T>?) : Observer<T> {
        /**
         * Example: a value set at version 0 reaches observer A, so observedVersion becomes 0;
         * observer B added later starts at 0 and skips that value until another set makes version
         * 1.
         */
        private var deliveredVersion = observedVersion

        open fun matchesOwner(owner: LifecycleOwner?): Boolean {
            return false
        }

        override fun onChanged(t: T) {
            // Only dispatches values newer than the last delivered version
            if (version > deliveredVersion) {
                observer?.onChanged(t)
                deliveredVersion = version
                observedVersion = version
            }
        }
    }

    inner class LifecycleExternalObserver<T>(
        observer: Observer<in T>,
        private val liveData: NonStickyLiveData<T>,
        private val owner: LifecycleOwner,
    ) : NonStickyObserver<T>(observer), DefaultLifecycleObserver {

        override fun matchesOwner(owner: LifecycleOwner?): Boolean {
            return owner == this.owner
        }

        /**
         * Clears the cache entry and the lifecycle registration, so a later observe with the same
         * observer builds a fresh wrapper.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super<DefaultLifecycleObserver>.onDestroy(owner)
            liveData.observerMap.remove(observer)
            owner.lifecycle.removeObserver(this)
        }
    }
}
