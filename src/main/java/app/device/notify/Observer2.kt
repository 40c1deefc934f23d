package app.device.notify

/**
 * The ID returned must stay the same, or removal will miss.
 */
interface Observer2<T> {
    /**
     * 观察者应该需要一个 ID, 便于观察者的注册、发布与注销。
     */
    fun getObserverId(): String

    fun update(data: T)

}
