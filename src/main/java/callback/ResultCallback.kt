package callback

/** Hands one result to the caller (the cloud picture download's result code). */
fun interface ResultCallback<T> {
    fun accept(result: T)
}
