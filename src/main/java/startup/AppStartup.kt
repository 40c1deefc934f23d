package startup

import android.content.Context

/** The start's last step: keeps the application context for the code that runs after the start. */
object AppStartup {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
