/*
 * A Parcelable cell of the leave-word grid, built field by field through the setters.
 * writeToParcel and the Parcel constructor copy all ten fields in one fixed order, so a cell keeps
 * its message data, its kind flags and its day after being passed in a Bundle or Intent. The three
 * booleans choose what the cell is, and groupDate ties every cell, whether message, header or
 * placeholder, to its day.
 */
package app.device5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cell of the leave-word (video message) grid: a message file with its times, length and
 * thumbnail, or a date header (header, firstHeader for a new day) or an empty placeholder cell
 * that pads a day's row. groupDate is the day (yyyy-MM-dd) the cell belongs to.
 */
public class GridItem implements Parcelable {
    /**
     * filePath to localPath describe a message file. Header and placeholder cells may leave them
     * null, and writeString and readString carry null through unchanged.
     */
    private String filePath;
    private String startTime;
    private String endTime;
    private long length;
    private String thumbnail;
    private String localPath;
    private boolean header;
    private boolean firstHeader;
    private boolean placeholder;
    public String groupDate;

    /**
     * Empty constructor for building a cell through the setters.
     */
    public GridItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, a long, two strings, three
     * boolean bytes and a string. Moving or adding a field on one side only shifts every later
     * read.
     */
    protected GridItem(Parcel in) {
        filePath = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        length = in.readLong();
        thumbnail = in.readString();
        localPath = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        header = in.readByte() != 0;
        firstHeader = in.readByte() != 0;
        placeholder = in.readByte() != 0;
        groupDate = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setFirstHeader(boolean firstHeader) {
        this.firstHeader = firstHeader;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    /**
     * Keep this order in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeLong(length);
        dest.writeString(thumbnail);
        dest.writeString(localPath);
        dest.writeByte((byte) (header ? 1 : 0));
        dest.writeByte((byte) (firstHeader ? 1 : 0));
        dest.writeByte((byte) (placeholder ? 1 : 0));
        dest.writeString(groupDate);
    }

    @Override
    public int describeContents() {
        // 0 because the cell holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable machinery finds this static field by name to rebuild single cells and arrays
     * of them.
     */
    public static final Creator<GridItem> CREATOR = new Creator<GridItem>() {
        @Override
        public GridItem createFromParcel(Parcel in) {
            return new GridItem(in);
        }

        @Override
        public GridItem[] newArray(int size) {
            return new GridItem[size];
        }
    };
}
