/*
 * Adapts a stored LogEntry to the LogItem interface, passing most getters straight through to the
 * record's fields. The constructor parses the message as JSON into a MethodMonitorInfo once.
 * getSummary then formats the class, method and elapsed time from it, or falls back to the raw
 * message when parsing failed.
 */
package com.selnovel.sdk.devops.log.runtime;

import com.selnovel.sdk.devops.log.data.LogEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import logitem.LogItem;

public class MethodMonitorLogItem implements LogItem {
    private final LogEntry logRecord;
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private MethodMonitorInfo info = null;
    private String cachedSummary;

    public MethodMonitorLogItem(LogEntry record) {
        logRecord = record;
        // Parse failures are only printed and leave info null. getSummary checks for that, so the
        // constructor never throws on a bad message.
        try{
            info = gson.fromJson(logRecord.message,
                    new TypeToken<MethodMonitorInfo>(){}.getType());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public long getTimestamp() {
        return logRecord.timestamp;
    }

    @Override
    public String getProcessName() {
        return logRecord.processName;
    }

    @Override
    public String getMessage() {
        return logRecord.message;
    }

    @Override
    public String getExtra() {
        return logRecord.extra;
    }

    @Override
    public String getSummary() {
        if(info == null){
            return "解析异常，原始数据：" + logRecord.message;
        }

        // The summary is built once and reused, while the failure text above is rebuilt on each
        // call. For clazzName "A", methodName "run" and tookMs 12, it is three lines: A, run, then
        // the elapsed-time label followed by 12ms.
        if(cachedSummary != null){
            return cachedSummary;
        }
        this.cachedSummary =
                info.clazzName + System.lineSeparator()
                        + info.methodName + System.lineSeparator() + "耗时:" + info.tookMs + "ms";
        return cachedSummary;
    }

    @Override
    public int getLevel() {
        return logRecord.level;
    }

    @Override
    public String getRawMessage() {
        return logRecord.message;
    }

    @Override
    public String getContent() {
        return logRecord.message;
    }

    @Override
    public long getId() {
        return logRecord.pid;
    }

    @Override
    public String getType() {
        return logRecord.tag;
    }
}
