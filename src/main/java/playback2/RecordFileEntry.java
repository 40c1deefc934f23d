/*
 * Pairs one record file description with the search handle and the maxCount value it was found
 * with.
 */
package playback2;

import com.company.NetSDK.NET_RECORDFILE_INFO;

public class RecordFileEntry {
    /**
     * These fields are package-private, so other playback2 classes can read them directly,
     * including maxCount, which has no getter.
     */
    long findHandle;
    NET_RECORDFILE_INFO recordInfo;
    int maxCount;

    public RecordFileEntry(NET_RECORDFILE_INFO recordInfo, long findHandle, int maxCount) {
        this.recordInfo = recordInfo;
        this.findHandle = findHandle;
        this.maxCount = maxCount;
    }

    public long getFindHandle() {
        return findHandle;
    }

    public NET_RECORDFILE_INFO getRecordFileInfo() {
        return recordInfo;
    }
}
