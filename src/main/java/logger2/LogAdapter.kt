package logger2

import com.melrarix.dhtracelogger.NorveBexLoggerLevel

interface LogAdapter {

    /**
     * Determine whether the log should be handled
     *
     * @param level verbose/info/...
     * @param tag
     * @return whether the log should be printed out
     */
    fun isLoggable(level: NorveBexLoggerLevel, tag: String?): Boolean

    /**
     * If [isLoggable] is true, the log will be handled by this method.
     * If you want to write the logs into disk or remote server, just
     * override this method.
     *
     * @param level   again, verbose/info/...
     * @param tag
     * @param message the real message to be handled
     */
    fun log(level: NorveBexLoggerLevel, tag: String?, message: String)

    /**
     * getAdapter matches on this value and returns the first adapter whose flag is equal.
     */
    fun getFlag(): String
}
