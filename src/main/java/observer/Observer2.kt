/*
 * Observer contract: a stable id that serves as the registry key, plus an update callback.
 */
package observer

interface Observer2<T> {
    fun getObserverId(): String
    fun update(data: T)
}
