// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.logger.ILogger (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common.logger;

public interface ILogger {
    public default void debug(String message) {}
    public default void debug(String tag, String message) {}
    public default void error(String message) {}
    public default void error(String tag, String message) {}
    public default void error(String tag, String message, Throwable throwable) {}
    public default void info(String message) {}
    public default void info(String tag, String message) {}
    public default void warn(String message) {}
    public default void warn(String tag, String message) {}
}
