/*
 * Declares the logging contract: four level methods, adapter registration and lookup by flag, a
 * chainable tag setter, and a flush.
 */
package norvebex.logger

/**
 * @Description 日志分发器接口，定义了不同日志级别的记录方法和适配器管理方法
 */
interface LogDispatcher {

  /** 记录调试级别的日志。 */
  fun debug(message: String)

  /** 记录信息级别的日志。 */
  fun info(message: String)

  /** 记录警告级别的日志。 */
  fun warn(message: String)

  /** 记录错误级别的日志。 */
  fun error(message: String, throwable: Throwable?)

  fun addAdapter(adapter: LogAdapter)

  fun getAdapter(flag: String): LogAdapter?

  fun tag(tag: String): LogDispatcher

  fun flush()
}
