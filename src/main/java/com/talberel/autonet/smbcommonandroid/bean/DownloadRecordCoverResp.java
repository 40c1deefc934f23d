/*
 * Holds an error code, a message and an image data value for a record cover download reply. It has
 * public fields, getters and setters, and a toString that prints all three as key:value pairs in
 * braces.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DownloadRecordCoverResp implements Serializable {
    public String errCode;
    public String message;
    public byte imageData;

    /**
     * Stores the three values as given; the no-arg constructor instead leaves both strings null
     * and imageData 0.
     */
    public DownloadRecordCoverResp(String errCode, String message, byte imageData) {
        this.errCode = errCode;
        this.message = message;
        this.imageData = imageData;
    }

    public String getErrCode() {return errCode;}

    public byte getImageData() {return imageData;}

    public String getMessage() {return message;}

    public void setErrCode(String errCode) {this.errCode = errCode;}

    public void setImageData(byte imageData) {this.imageData = imageData;}

    public void setMessage(String message) {this.message = message;}

    @Override
    public String toString() {
        StringBuilder sbErrCodeImageDataMessage = new StringBuilder();
        sbErrCodeImageDataMessage.append("{");
        sbErrCodeImageDataMessage.append("errCode:").append(errCode).append(",");
        sbErrCodeImageDataMessage.append("message:").append(message).append(",");
        sbErrCodeImageDataMessage.append("imageData:").append(imageData).append("}");
        return sbErrCodeImageDataMessage.toString();
    }

    public DownloadRecordCoverResp() {
    }
}
