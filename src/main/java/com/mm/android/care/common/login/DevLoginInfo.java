/*
 * Holds values for one device login: counts for channels, disks, input ports and output ports, a
 * DVRType, three further integers and a string LoginHandler. Each field has one plain getter and
 * setter that store and return values with no checks.
 */
package com.mm.android.care.common.login;

public class DevLoginInfo
{
    private int ChanNum;

    private int DVRType;

    private int DiskNum;

    private int InPortNum;

    private int LeftLogTimes;

    private int LimitLoginTime;

    private int LockLeftTime;

    private String LoginHandler;

    private int OutPortNum;

    /**
     * Until the setters run, every int field reads 0 and LoginHandler reads null.
     */
    public DevLoginInfo() {

    }

    public int getChanNum() {
        return ChanNum;
    }

    public int getDVRType() {
        return DVRType;
    }

    public int getDiskNum() {
        return DiskNum;
    }

    public int getInPortNum() {
        return InPortNum;
    }

    public int getLeftLogTimes() {
        return LeftLogTimes;
    }

    public int getLimitLoginTime() {
        return LimitLoginTime;
    }

    public int getLockLeftTime() {
        return LockLeftTime;
    }

    public String getLoginHandler() {
        return LoginHandler;
    }

    public int getOutPortNum() {
        return OutPortNum;
    }

    public void setChanNum(int i) {
        ChanNum = i;
    }

    public void setDVRType(int i) {
        DVRType = i;
    }

    public void setDiskNum(int i) {
        DiskNum = i;
    }

    public void setInPortNum(int i) {
        InPortNum = i;
    }

    public void setLeftLogTimes(int i) {
        LeftLogTimes = i;
    }

    public void setLimitLoginTime(int i) {
        LimitLoginTime = i;
    }

    public void setLockLeftTime(int i) {
        LockLeftTime = i;
    }

    /**
     * The value is stored as given, so null is accepted.
     */
    public void setLoginHandler(String s) {
        LoginHandler = s;
    }

    public void setOutPortNum(int i) {
        OutPortNum = i;
    }
}
