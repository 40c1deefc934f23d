/*
 * Sends each log call to every registered adapter that accepts it. A tag from tag() is kept per
 * thread and used only by the next level call, so tag(x).info(m) pairs the two; a call with no tag
 * passes null. If a throwable is given, its stack trace is appended to the message. The message is
 * then cut into pieces of at most MAX_LOG_SIZE characters, and each adapter receives the pieces in
 * order.
 */
package norvebex.logger

import android.text.TextUtils
import com.melrarix.dhtracelogger.NorveBexLoggerLevel
import com.melrarix.dhtracelogger.utils.FileUtils
import java.util.ArrayList

/**
 * @Description 默认日志分发实现，支持拆分日志和多适配器分发
 */
class LogDispatcherImpl : LogDispatcher {
  private val adapters = ArrayList<LogAdapter>()
  private val MAX_LOG_SIZE = 30000  // 设置最大单条日志长度为 30000 字符
  private val pendingTag = ThreadLocal<String>()

  /**
   * Clearing the tag on read stops one tag from sticking to later calls on the same thread.
   */
  private fun consumePendingTag(): String? {
    val t = pendingTag.get()
    if (t != null) {
      pendingTag.remove()
      return t
    }
    return null
  }

  override fun tag(tag: String): LogDispatcher {
    // An empty tag is ignored, which leaves any earlier unconsumed tag in place.
    if (!TextUtils.isEmpty(tag)) {
      pendingTag.set(tag)
    }
    return this
  }

  private fun splitMessage(message: String, logs: ArrayList<String>) {
    if (message.length > MAX_LOG_SIZE) {
      var startIndex = 0
      while (startIndex < message.length) {
        // Example: a message of 65000 characters gives pieces of 30000, 30000 and 5000.
        val endIndex = Math.min(startIndex + MAX_LOG_SIZE, message.length)
        logs.add(message.substring(startIndex, endIndex))
        startIndex = endIndex
      }
    } else {
      logs.add(message)  // 如果日志长度没有超过限制，直接添加
    }
  }

  override fun debug(message: String) {
    log(NorveBexLoggerLevel.DEBUG, consumePendingTag(), message, null)
  }

  override fun info(message: String) {
    log(NorveBexLoggerLevel.INFO, consumePendingTag(), message, null)
  }

  override fun warn(message: String) {
    log(NorveBexLoggerLevel.WARN, consumePendingTag(), message, null)
  }

  override fun error(message: String, throwable: Throwable?) {
    log(NorveBexLoggerLevel.ERROR, consumePendingTag(), message, throwable)
  }

  override fun addAdapter(adapter: LogAdapter) {
    adapters.add(adapter)
  }

  override fun getAdapter(flag: String): LogAdapter? {
    return adapters.firstOrNull { flag == it.getFlag() }
  }

  override fun flush() {
    // 对每个 NorveBexLogAdapter 的日志目录执行刷写
    adapters.forEach { adapter ->
      if (adapter is NorveBexLogAdapter) {
        FileUtils.flushFolder(adapter.getFolder())
      }
    }
  }

  /**
   * Synchronized so that the pieces of one message reach each adapter with no pieces from another
   * call between them.
   */
  @Synchronized
  fun log(level: NorveBexLoggerLevel, tag: String?, message: String?, throwable: Throwable?) {
    // for throwable
    var builder = message
    if (throwable != null)
      builder = if (builder != null) builder + '\n' + FileUtils.stackTraceOf(throwable) else FileUtils.stackTraceOf(throwable)
    // 按适配器分发日志
    this.adapters.forEach { adapter ->
      if (adapter.isLoggable(level, tag) && builder != null) {
        val logs = ArrayList<String>()
        splitMessage(builder, logs)
        logs.forEach { adapter.log(level, tag, it) }
      }
    }
  }
}
