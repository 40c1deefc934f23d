/*
 * Single-method listener called when a refresh is requested.
 */
package app.callbacks

interface RefreshListener {
    fun onRefresh()
}
