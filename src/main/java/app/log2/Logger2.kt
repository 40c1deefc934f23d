/*
 * Declares the four log levels a logging backend must accept, each with a nullable tag.
 */
package app.log2

interface Logger2 {
    fun debug(tag: String?, content: String)
    fun info(tag: String?, content: String)
    fun warn(tag: String?, content: String)
    fun error(tag: String?, content: String, throwable: Throwable?)
}
