/*
 * Keeps one process-wide Context in the companion; it is set only through initContext, and reading
 * it before that throws.
 */
package app2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

open class TraceApplication:Application() {

    companion object{

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set

       @JvmStatic
       fun initContext(context: Context){
           this.context = context
       }
    }

}
