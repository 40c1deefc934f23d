/*
 * Mutable holder for PDF417 segment and file details: segment index and count, file id,
 * last-segment flag, sender, addressee, file name and size, timestamp, checksum and optional data.
 * Pdf417Reader attaches it as PDF417_EXTRA_METADATA when the decoder supplies one. Only fileId and
 * lastSegment can be read back here.
 */
package pdf417;

public final class Pdf417ResultMetadata {
   private int segmentIndex;
   private String fileId;
   private boolean lastSegment;
   /**
    * Starts at -1 and stays there until setSegmentCount runs.
    */
   private int segmentCount = -1;
   private String sender;
   private String addressee;
   private String fileName;
   /**
    * fileSize, timestamp and checksum likewise start at -1 until their setters run.
    */
   private long fileSize = -1L;
   private long timestamp = -1L;
   private int checksum = -1;
   private int[] optionalData;

   public String getFileId() {
      return this.fileId;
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

   public void setLastSegment(boolean lastSegment) {
      this.lastSegment = lastSegment;
   }

   @Deprecated
   public void setOptionalData(int[] optionalData) {
      // Stores the caller's array reference itself, so later changes to that array show through.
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

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
