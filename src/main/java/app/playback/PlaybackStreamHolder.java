/*
 * Mutable holder for one playback stream type, which RecordQueryTask builds fresh for each event
 * query so the query gets the type being tried.
 */
package app.playback;

public class PlaybackStreamHolder {

    private int streamType;

    public PlaybackStreamHolder(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
