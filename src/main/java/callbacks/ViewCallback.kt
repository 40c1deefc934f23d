/*
 * Listener through which results reach the view: paging, toggles, selection, counts, progress and
 * error codes.
 */
package callbacks

/**
 * 用于将操作结果传递到view
 */
interface ViewCallback {

    fun onPageChanged(page: Int)
    fun onItemToggled(id: Int, state: Boolean)
    fun onSelectionChanged(selected: Int)
    fun onCountChanged(count: Int)

    fun onProgressChanged(progress: Int)
    fun onErrorCode(code: Int)
}
