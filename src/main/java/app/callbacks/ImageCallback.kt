/*
 * Contract for putting an image resource into an ImageView, reporting an error message and saying
 * whether loading is still in progress.
 */
package app.callbacks

import android.widget.ImageView

interface ImageCallback {
    fun setImage(imageView: ImageView, redId: Int)
    fun showError(m: String)
    fun isLoading(): Boolean
}
