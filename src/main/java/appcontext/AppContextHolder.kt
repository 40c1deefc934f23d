package appcontext

import android.content.Context

/**
 * The application context for the plugin's utilities, set by CHBContextProvider before
 * Application.onCreate.
 */
object AppContextHolder {
    private lateinit var context: Context

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun get(): Context = context
}
