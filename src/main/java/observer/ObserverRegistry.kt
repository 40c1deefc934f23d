package observer

/**
 * 观察者注册表
 *
 * @param T 该注册表对应 XXObserver<T> 的泛型类型 T
 */
open abstract class ObserverRegistry<T> {

    /**
     * 互斥锁
     */
    private val lock = Any()


    /**
     * 观察者，map的 key 固定为观察者的 id
     */
    private val observerMap = LinkedHashMap<String, Observer2<T>>()


    /**
     * Returns the live map, not a copy. Reading or iterating it does not take the lock.
     */
    fun getObservers(): MutableMap<String, Observer2<T>> {
        return observerMap
    }

    /**
     * 通知这个观察者类型对应的全部观察者数据更新
     */
    open fun notifyObservers(data: T) {
        // update runs while the lock is held. An observer that adds or removes from inside update
        // changes the map mid-loop and throws ConcurrentModificationException.
        synchronized(lock) {
            for (observer in observerMap.values) {
                observer.update(data)
            }
        }
    }


    /**
     * 新增观察者
     *
     * @param ob2 具体观察者
     */
    open fun addObserver(ob2: Observer2<T>) {
        synchronized(lock) {
            // A repeated id overwrites the earlier observer but keeps its original position in
            // notify order.
            observerMap[ob2.getObserverId()] = ob2
        }
    }


    open fun clearObservers() {
        synchronized(lock) {
            observerMap.clear()
        }
    }


    /**
     * 移除指定观察者
     *
     * @param ob2 具体观察者
     */
    open fun removeObserver(ob2: Observer2<T>) {
        synchronized(lock) {
            // Removal is by id, so any observer with the same id is removed.
            observerMap.remove(ob2.getObserverId())
        }
    }


    /**
     * 根据观察者的id移除
     *
     * @param observerId 要移除的观察者的id
     */
    open fun removeObserverById(observerId: String) {
        synchronized(lock) {
            observerMap.remove(observerId)
        }
    }

}
