package log.viewer;

import log.LogItem;

/**
 * The lines of one log record: its formatted content, with the record as the source's extra.
 */
public class RecordLogSource extends TextLogSource {

  private final LogItem record;

  public RecordLogSource(LogItem record) {
    super(record.getFormattedContent());
    this.record = record;
  }

  @Override
  public LogItem getExtra() {
    return record;
  }
}
