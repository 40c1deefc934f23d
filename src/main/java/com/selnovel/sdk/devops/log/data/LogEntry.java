/*
 * Holds one log record and moves it between components through Android's Parcel. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. format
 * renders a record as one text line, and equals and hashCode compare the same six fields. extra is
 * never parcelled and plays no part in equality.
 */
package com.selnovel.sdk.devops.log.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

public class LogEntry implements Parcelable {

    /**
     * pid
     */
    public long pid;

    /**
     * 日志毫秒时间戳
     */
    public long timestamp;

    /**
     * 消息体
     */
    public String message;

    /**
     * 日志tag
     */
    public String tag;

    /**
     * 进程名
     */
    public String processName;

    /**
     * 日志级别
     */
    public int level;

    /**
     * 扩展字段
     */
    public String extra;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. extra is not read, so it stays null after unparcelling.
     */
    protected LogEntry(Parcel in) {
        pid = in.readLong();
        timestamp = in.readLong();
        message = in.readString();
        tag = in.readString();
        processName = in.readString();
        level = in.readInt();
    }

    public static final Creator<LogEntry> CREATOR = new Creator<LogEntry>() {
        @Override
        public LogEntry createFromParcel(Parcel in) {
            return new LogEntry(in);
        }

        @Override
        public LogEntry[] newArray(int size) {
            return new LogEntry[size];
        }
    };

    /**
     * Maps levels 0 to 6 to single letters; any other value gives an empty label, so the line
     * starts with "[]".
     */
    private String levelLabel() {
        switch (level) {
            case 0:
                return "V";
            case 1:
                return "D";
            case 2:
                return "I";
            case 3:
                return "W";
            case 4:
                return "E";
            case 5:
                return "F";
            case 6:
                return "N";
            default:
                return "";
        }
    }

    /**
     * For level 3, tag "net" and process "main" the line is "[W][<date>][][net|main][][" followed
     * by the message and a newline. The two empty bracket pairs are always written as "[]". The
     * date text comes from LogDatabase.DATE_FORMAT applied to the millisecond timestamp.
     */
    public String format() {
        String date = LogDatabase.DATE_FORMAT.format(new Date(timestamp));
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(levelLabel()).append("]")
                .append("[").append(date).append("]")
                .append("[").append("").append("]")
                .append("[").append(tag).append("|").append(processName).append("]")
                .append("[").append("").append("]")
                .append("[").append(message).append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay pid, timestamp, message, tag, processName, level to match the
        // Parcel constructor.
        dest.writeLong(pid);
        dest.writeLong(timestamp);
        dest.writeString(message);
        dest.writeString(tag);
        dest.writeString(processName);
        dest.writeInt(level);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LogEntry logEntry = (LogEntry) o;
        // Two entries that differ only in extra are equal, which matches hashCode below, which
        // also leaves extra out.
        return pid == logEntry.pid && timestamp == logEntry.timestamp && level == logEntry.level &&
                Objects.equals(message, logEntry.message) && Objects.equals(tag, logEntry.tag) && Objects.equals(processName, logEntry.processName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, timestamp, message, tag, processName, level);
    }

    /**
     * Leaves every field at its default (0 or null) for callers to fill in.
     */
    public LogEntry() {

    }
}
