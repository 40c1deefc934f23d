package arcmodel;

import java.io.Serializable;

/**
 * Which alarm hub a query is for and the device login it is made with; the arc service encrypts
 * the login with the device id.
 */
public class ArcDeviceReq2 implements Serializable {

    private String deviceId;
    private String deviceUserName;
    private String devicePwd;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }
}
