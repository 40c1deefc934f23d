/*
 * A contract for tagged, leveled logging, with adapter registration, lookup by flag and flush.
 */
package logger2

interface Logger2 {

    fun addAdapter(adapter: LogAdapter)

    fun debug(message: String)

    fun error(message: String, throwable: Throwable?)

    fun getAdapter(flag: String): LogAdapter?

    fun info(message: String)

    fun withTag(tag: String): Logger2

    fun flush()

    fun warn(message: String)
}
