/*
 * Holds a name, address, count and enabled flag, and implements Parcelable so an instance can be
 * written to and rebuilt from a Parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class ListItem implements Parcelable {

    private String name;
    private String address;
    private int count;
    /**
     * Defaults to false in the no-argument constructor.
     */
    private boolean enabled = false;

    public ListItem() {
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.count);
    }

    protected ListItem(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.enabled = in.readByte() != 0;
        this.count = in.readInt();
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel source) {
            return new ListItem(source);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
