/*
 * Call setListener, then register to start and unregister to stop watching; onChange runs on the
 * given Handler's thread and passes no value, so the listener must read Settings.System itself to
 * learn the new state.
 */
package rotation

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

/**
 * Watches the system's auto-rotate setting and tells [Listener] when the user turns it on or off.
 */
class SettingsObserver(handler: Handler, private val contentResolver: ContentResolver) : ContentObserver(handler) {

    interface Listener {
        fun onRotationSettingChanged()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun register() {
        // false watches this one setting's uri and not any uri below it.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this
        )
    }

    fun unregister() {
        contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        listener?.onRotationSettingChanged()
    }
}
