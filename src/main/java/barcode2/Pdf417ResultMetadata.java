/*
 * Holds details of a decoded PDF417 segment and its file: addressee, sender, file name and id,
 * size, checksum, timestamp, segment index and count, and whether it is the last segment. Values
 * are filled through setters, and only lastSegment can be read back here.
 */
package barcode2;

public final class Pdf417ResultMetadata {
    private String addressee;
    private int checksum;
    private String fileId;
    private String fileName;
    private long fileSize;
    private boolean lastSegment;
    private int[] optionalData;
    private String sender;
    private int segmentCount;
    private int segmentIndex;
    private long timestamp;

    public Pdf417ResultMetadata() {
        // Size, count, timestamp and checksum start at -1 so an unset value is distinct from zero.
        // segmentIndex starts at 0 and lastSegment at false.
        this.segmentCount = -1;
        this.timestamp = -1;
        this.fileSize = -1;
        this.checksum = -1;
    }

    public boolean isLastSegment() {
        return this.lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {
        // Keeps the caller's array reference rather than a copy.
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
