package play.ui;

/**
 * Adds a record-type change notification to RecordStateView.
 */
public interface RecordTypeView2 extends RecordStateView {
    void onRecordTypeChanged(int type);

    /** A file's playback failed on a window; views that show no error ignore it. */
    default void showPlayError(int winIndex, int code) {
    }

    /** The file's playback state changed; views with no controls ignore it. */
    default void updateControlState() {
    }
}
