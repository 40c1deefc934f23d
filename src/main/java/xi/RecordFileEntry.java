/*
 * Pairs a record file's info with an offset and a channel number; only the offset and the file
 * info have getters.
 */
package xi;

import com.mm.android.mobilecommon.entity.RecordFileInfoV1;

public  class RecordFileEntry {
    RecordFileInfoV1 fileInfo;
    long offset;
    int  channel;
     public RecordFileEntry(RecordFileInfoV1 fileInfo, long offset, int channel) {
        this.fileInfo = fileInfo;
        this.offset = offset;
        this.channel=channel;
    }

    public long getOffset() {
        return offset;
    }

    public RecordFileInfoV1 getFileInfo() {
        return fileInfo;
    }
}
