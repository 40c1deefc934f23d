package logging;

import com.selnovel.sdk.devops.log.data.LogEntry;
import com.selnovel.sdk.devops.log.http.HttpLogItem;

import log.LogItem;

/**
 * Turns a row of the log database into the item the console and the detail view show: rows of
 * type HTTP (the type is kept in LogEntry.tag, the tag in LogEntry.extra) become HttpLogItem,
 * every other row shows its message as it is.
 */
public final class LogEntryMapper {
    private LogEntryMapper() {
    }

    public static LogItem toLogItem(LogEntry entry) {
        if ("HTTP".equals(entry.tag)) {
            return new HttpLogItem(entry);
        }
        return new LogItem() {
            @Override
            public long getId() {
                return entry.pid;
            }

            @Override
            public long getTime() {
                return entry.timestamp;
            }

            @Override
            public int getLevel() {
                return entry.level;
            }

            @Override
            public String getType() {
                return entry.tag;
            }

            @Override
            public String getTag() {
                return entry.extra;
            }

            @Override
            public String getHost() {
                return "";
            }

            @Override
            public String getProcessName() {
                return entry.processName;
            }

            @Override
            public String getContent() {
                return entry.message;
            }

            @Override
            public String getSimpleContent() {
                return entry.message;
            }

            @Override
            public String getFormattedContent() {
                return entry.message;
            }

            @Override
            public String getRawContent() {
                return entry.message;
            }
        };
    }
}
