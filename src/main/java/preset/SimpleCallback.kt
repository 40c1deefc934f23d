/*
 * Callback with a single no-argument completion method, usable as a lambda.
 */
package preset

fun interface SimpleCallback {
    fun onComplete()
}
