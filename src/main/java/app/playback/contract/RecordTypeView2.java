/*
 * Extends RecordView with a single index setter for the record type.
 */
package app.playback.contract;

public interface RecordTypeView2 extends RecordView {
    void setRecordTypeIndex(int index);
}
