package play.ui;

/**
 * Adds a record-type change notification to RecordStateView.
 */
public interface RecordTypeView2 extends RecordStateView {
    void onRecordTypeChanged(int type);
}
