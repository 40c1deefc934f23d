package norvebex.logger

import com.melrarix.dhtracelogger.NorveBexLoggerLevel

/**
 * @Description Log 适配器接口，用于不同输出目标（如 logcat 和文件）的适配。
 */
interface LogAdapter {
  /**
   * Checked before each message. False skips only this adapter.
   */
  fun isLoggable(level: NorveBexLoggerLevel, tag: String?): Boolean
  fun log(level: NorveBexLoggerLevel, tag: String?, message: String)
  /**
   * Key used by NorveBexLogger.getAdapter lookups.
   */
  fun getFlag(): String
}
