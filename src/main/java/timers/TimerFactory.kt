package timers

import java.util.Timer

/** Makes the named java.util.Timer threads the loggers schedule on. */
object TimerFactory {
    fun createTimer(name: String, isDaemon: Boolean): Timer = Timer(name, isDaemon)
}
