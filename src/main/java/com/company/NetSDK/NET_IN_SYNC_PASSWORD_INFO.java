/*
 * Input for changing a user's password. It holds the user name and the new and old passwords as
 * 256-byte buffers of base64 text, an optional 64-byte safe code, and two synchronisation flags.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_SYNC_PASSWORD_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 用户名 */
    public byte[]              szUserName                 = new byte[256];
    /** 新密码，base64编码 */
    public byte[]              szNewPassword              = new byte[256];
    /** 旧密码，base64编码 */
    public byte[]              szOldPassword              = new byte[256];
    /** 信任安全码，base64编码，可为空 */
    public byte[]              szSafeCode                 = new byte[64];
    /** bSyncNewDeviceLoginPwd字段是否生效 */
    public boolean             bSyncNewDeviceLoginPwd;
    /** 是否同步已连接的设备的密码 */
    public boolean             bSyncConnectedDevicePwd;
    
    /**
     * Adds nothing to the field initializers, so both flags start false.
     */
    public NET_IN_SYNC_PASSWORD_INFO(){
    }
}
