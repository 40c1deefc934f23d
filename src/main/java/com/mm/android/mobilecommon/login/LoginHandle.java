/*
 * Plain data holder for a device login result: a handle value, error code, device identity and
 * hardware counts. All fields are public and hold Java defaults (0 or null) until set, and
 * toString lists every field for logging.
 */
package com.mm.android.mobilecommon.login;

public class LoginHandle {

    public long handle;        //设备句柄

    public int  errorCode;     // 错误码

    public String  deviceId;         //设备ID

    public String  serialNumber;     //设备序列号

    public int  alarmInNumber;       //报警输入个数

    public int  alarmOutNumber;      //报警输出个数

    public int  diskNumber;            //硬盘数

    public int  dvrType;             //设备类型

    public int  channelNumber;       //通道个数

    public int  leftLogTimes;        //剩余登录次数

    @Override
    public String toString() {
        // Only the two string fields are quoted, so a null prints as 'null' and an empty string as
        // ''.
        return "LoginHandle{" +
                "handle=" + handle +
                ", errorCode=" + errorCode +
                ", deviceId='" + deviceId + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", alarmInNumber=" + alarmInNumber +
                ", alarmOutNumber=" + alarmOutNumber +
                ", diskNumber=" + diskNumber +
                ", dvrType=" + dvrType +
                ", channelNumber=" + channelNumber +
                ", leftLogTimes=" + leftLogTimes +
                '}';
    }
}
