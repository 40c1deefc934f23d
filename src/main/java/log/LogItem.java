package log;

/**
 * One row of the log console as its list and detail views show it.
 */
public interface LogItem {
    long getId();

    long getTime();

    int getLevel();

    String getType();

    String getTag();

    String getHost();

    String getProcessName();

    String getContent();

    String getSimpleContent();

    String getFormattedContent();

    String getRawContent();
}
