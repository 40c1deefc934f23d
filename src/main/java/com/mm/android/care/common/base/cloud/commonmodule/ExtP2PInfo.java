/*
 * One extra P2P target inside DeviceLoginParams: a destination port, credentials and a
 * LoginDevType ordinal.
 */
package com.mm.android.care.common.base.cloud.commonmodule;

public class ExtP2PInfo {
    /**
     * For local non-IP devices this is the device's own port, while the outer params port is the
     * cloud default.
     */
    private int dstPort;

    private String  Pwd;

    private int Type;

    private String  User;

    public int getDstPort() {
        return dstPort;
    }

    public String getPwd() {
        return Pwd;
    }

    public int getType() {
        return Type;
    }

    public String getUser() {
        return User;
    }

    public void setDstPort(int dstPort) {
        this.dstPort = dstPort;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUser(String user) {
        User = user;
    }
}
