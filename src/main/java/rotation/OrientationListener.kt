package rotation

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener

/**
 * Follows how the phone is held, through the orientation sensor, and tells [RotationCallback]
 * each time it turns between portrait and landscape (Configuration.ORIENTATION_PORTRAIT or
 * ORIENTATION_LANDSCAPE). Angles near the diagonals keep the last orientation.
 */
class OrientationListener(context: Context, rate: Int) : OrientationEventListener(context, rate) {

    interface RotationCallback {
        fun onRotationChanged(orientation: Int)
    }

    private var callback: RotationCallback? = null
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    fun setCallback(callback: RotationCallback?) {
        this.callback = callback
    }

    /** Forgets the last orientation, so the next reading is told again. */
    fun resetRotation() {
        lastOrientation = Configuration.ORIENTATION_UNDEFINED
    }

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val orientation = when (degrees) {
            in 60..120, in 240..300 -> Configuration.ORIENTATION_LANDSCAPE
            in 0..30, in 150..210, in 330..359 -> Configuration.ORIENTATION_PORTRAIT
            else -> return
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            callback?.onRotationChanged(orientation)
        }
    }
}
