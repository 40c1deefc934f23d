/*
 * Keeps a minimum log level as the integer of a LOGLEVEL constant, starting at ERROR and changed
 * through setLogLevel, plus a helper that stamps the current time to the millisecond.
 */
package com.telberen.client;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 日志工具封装，所有输出方法均为空实现
public class BaseLogger {

  /**
   * Numbers rise with verbosity, from OFF at 0 to VERBOSE at 5.
   */
  static public enum LOGLEVEL {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    private int level;

    LOGLEVEL(int level) {
      this.level = level;
    }

    public int getLevel() {
      return level;
    }
  };

  private static final String TAG = "Telberen";
  private int logLevel = LOGLEVEL.ERROR.getLevel();

  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
  private String localDate() {
    return sdf.format(new Date());
  }

  public void setLogLevel(LOGLEVEL level) {
    logLevel = level.getLevel();
  }

  public void v(String msg) {
  }

  public void d(String msg) {
  }

  public void i(String msg) {
  }

  public void w(String msg) {
  }

  public void e(String msg) {
  }
}
