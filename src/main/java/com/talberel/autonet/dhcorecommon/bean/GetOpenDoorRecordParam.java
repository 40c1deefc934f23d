package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Query parameters for door-opening records. recordId and count are boxed Long and Integer, so
 * they can be left null. startTime and endTime are passed on as text without any format check.
 */
@Keep
public class GetOpenDoorRecordParam implements Serializable {
    /** Name: deviceId */
    public String deviceId;
    /** Name: recordId */
    public Long recordId;
    /** Name: count */
    public Integer count;
    /** Name: startTime */
    public String startTime;
    /** Name: endTime */
    public String endTime;

    /**
     * Creates a new instance of {@code GetOpenDoorRecordParam}
     */
    public GetOpenDoorRecordParam() {}

    /**
     * Creates a new instance of {@code GetOpenDoorRecordParam}
     *
     * @param deviceId The device ID
     * @param recordId The record ID
     * @param count The count
     * @param startTime The start time
     * @param endTime The end time
     */
    public GetOpenDoorRecordParam(String deviceId, Long recordId, Integer count, String startTime, String endTime) {
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Gets the {@code count}
     *
     * @return the value of {@code count}.
     */
    public Integer getCount() {
        // Returns the boxed value. Assigning it to an int unboxes it and throws
        // NullPointerException when count is null.
        return count;
    }

    /**
     * Gets the {@code deviceId}
     *
     * @return the value of {@code deviceId}.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets the {@code endTime}
     *
     * @return the value of {@code endTime}.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Gets the {@code recordId}
     *
     * @return the value of {@code recordId}.
     */
    public Long getRecordId() {
        // Assigning this to a long throws NullPointerException when recordId is null.
        return recordId;
    }

    /**
     * Gets the {@code startTime}
     *
     * @return the value of {@code startTime}.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Get the parameters for URL encoding
     *
     * @return the URL encoding parameters
     */
    public String getUrlEncodedParam() {
        // Five lines in fixed order: deviceId, recordId, count, startTime, endTime, each as
        // name=value plus a newline. With deviceId abc, recordId 12, count 20 and no times, the
        // result is "deviceId=abc\nrecordId=12\ncount=20\nstartTime=null\nendTime=null\n".
        return "" +
                "deviceId=" + deviceId + "\n" +
                "recordId=" + recordId + "\n" +
                "count=" + count + "\n" +
                "startTime=" + startTime + "\n" +
                "endTime=" + endTime + "\n" +
                "";
    }

    /**
     * Sets the {@code count} field
     *
     * @param count the value to set to {@code count}.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Sets the {@code deviceId} field
     *
     * @param deviceId the value to set to {@code deviceId}.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets the {@code endTime} field
     *
     * @param endTime the value to set to {@code endTime}.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets the {@code recordId} field
     *
     * @param recordId the value to set to {@code recordId}.
     */
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Sets the {@code startTime} field
     *
     * @param startTime the value to set to {@code startTime}.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",recordId:" + recordId +
                ",count:" + count +
                ",startTime:" + startTime +
                ",endTime:" + endTime +
                '}';
    }
}
