package app.device5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One door-opening record row of the access control screens, filled from the device SDK's card
 * records or from the cloud's. itemType 0 is a record row; -1 is the "see more" row appended after
 * a full page. recordTime is the whole formatted time, split into date and timeOfDay; showDate
 * marks the first row of a day other than today.
 */
public class AccessRecord implements Parcelable {
    public int itemType;
    public String recordTime;
    public String timeOfDay;
    public String date;
    public boolean showDate;
    public boolean isSuccess;
    public String cardName;
    public String userId;
    public int method;
    public int errorCode;
    public float temperature;
    public int temperatureUnit;
    public boolean overTemperature;

    public AccessRecord(int itemType) {
        this.itemType = itemType;
    }

    protected AccessRecord(Parcel in) {
        itemType = in.readInt();
        recordTime = in.readString();
        timeOfDay = in.readString();
        date = in.readString();
        showDate = in.readByte() != 0;
        isSuccess = in.readByte() != 0;
        cardName = in.readString();
        userId = in.readString();
        method = in.readInt();
        errorCode = in.readInt();
        temperature = in.readFloat();
        temperatureUnit = in.readInt();
        overTemperature = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(recordTime);
        dest.writeString(timeOfDay);
        dest.writeString(date);
        dest.writeByte((byte) (showDate ? 1 : 0));
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(cardName);
        dest.writeString(userId);
        dest.writeInt(method);
        dest.writeInt(errorCode);
        dest.writeFloat(temperature);
        dest.writeInt(temperatureUnit);
        dest.writeByte((byte) (overTemperature ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccessRecord> CREATOR = new Creator<AccessRecord>() {
        @Override
        public AccessRecord createFromParcel(Parcel in) {
            return new AccessRecord(in);
        }

        @Override
        public AccessRecord[] newArray(int size) {
            return new AccessRecord[size];
        }
    };
}
