package logging

/**
 * Log tags of the add-device flow: the simple class name of the object that logs (a scope, a
 * view model, a state machine), or "null" for no object.
 */
object LogTag {
    @JvmStatic
    fun tagOf(owner: Any?): String = owner?.javaClass?.simpleName ?: "null"

    @JvmStatic
    fun of(owner: Any?): String = tagOf(owner)

    @JvmStatic
    fun getTag(owner: Any?): String = tagOf(owner)

    @JvmStatic
    fun fromScope(owner: Any?): String = tagOf(owner)
}

fun Any.logTag(): String = LogTag.tagOf(this)

@JvmName("logTagOf")
fun logTag(owner: Any?): String = LogTag.tagOf(owner)

/** The same tag as a property, as the channel-binding helpers read it (scope.TAG). */
val Any.TAG: String get() = LogTag.tagOf(this)
