// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.logger.ILogger (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common.logger;

public interface ILogger {
    public default void debug(String arg0) {}
    public default void debug(String arg0, String arg1) {}
    public default void error(String arg0) {}
    public default void error(String arg0, Object arg1) {}
    public default void error(String arg0, String arg1) {}
    public default void error(String arg0, Throwable arg1) {}
    public default void error(String arg0, String arg1, Throwable arg2) {}
    public default void info(String arg0) {}
    public default void info(String arg0, String arg1) {}
    public default void warn(String arg0) {}
    public default void warn(String arg0, String arg1) {}
}
