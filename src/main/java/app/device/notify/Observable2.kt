/*
 * Keeps observers in a map keyed by observer ID. One private lock guards register, remove, clear
 * and notify, so a notify pass cannot interleave with map changes made through these methods.
 */
package app.device.notify

abstract class Observable2<T> {

    private val observers = mutableMapOf<String, Observer2<T>>()

    private val lock = Any()

    fun getObservers(): Map<String, Observer2<T>> = observers

    /**
     * Observers run on the calling thread while the lock is held, in insertion order, since
     * mutableMapOf keeps that order.
     */
    open fun notifyObservers(data: T) {
        synchronized(lock) {
            for (obs in observers.values) {
                obs.update(data)
            }
        }
    }

    open fun addObserver(observer: Observer2<T>) {
        synchronized(lock) {
            // 以观察者 ID 为键, 相同 ID 的观察者会被替换。
            observers.put(observer.getObserverId(), observer)
        }
    }

    open fun clearObservers() {
        synchronized(lock) {
            observers.clear()
        }
    }

    /**
     * Removal goes by ID only, so it drops whatever observer is registered under that ID, even a
     * different instance.
     */
    open fun removeObserver(observer: Observer2<T>) {
        synchronized(lock) {
            observers.remove(observer.getObserverId())
        }
    }

    open fun removeObserverById(observerId: String) {
        synchronized(lock) {
            observers.remove(observerId)
        }
    }

}
