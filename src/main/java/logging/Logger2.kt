/*
 * Logging contract for debug, error, info and warn, each with an optional tag.
 */
package logging

interface Logger2 {
    fun debug(tag: String?, content: String)
    fun error(tag: String?, content: String, e: Throwable?)
    fun info(tag: String?, content: String)
    fun warn(tag: String?, content: String)
}
