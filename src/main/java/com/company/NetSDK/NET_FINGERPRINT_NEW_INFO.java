/*
 * Describes one fingerprint record. It holds an ID and security level, a name and user ID as
 * 32-byte buffers, the decoded fingerprint bytes in a 1200-byte buffer, reserved space, and the
 * creation time in four time formats.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_FINGERPRINT_NEW_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 指纹编号 */
    public int					  nFingerprintID;
    /** 安全级别[1,255], 默认最高级别 */   
    public int					  nForce;
    /** 指纹创建时间 */
    public NET_TIME				  stuCreateTime;
    /** 指纹创建时间UTC(真实时间),此时间不经夏令时转换 */
    public NET_TIME_EX			  stuCreateTimeRealUTC;
    /** 指纹名称 UTF-8 */
    public byte[] 				  szFingerPrintName  = new byte[32];
    /** 用户UID */
    public byte[] 				  szUserID           = new byte[32];
    /** 采集的指纹数据Base64解码后数据 */
    public byte[] 				  szFingerPrintData  = new byte[1200];
    /** 保留字节 */
    public byte[] 				  szReserverd        = new byte[1024];
    /** 指纹创建时间 与时区无关*/
    public NET_TIME_EX2			  stuCreateTimeEx;
    /** 指纹创建时间UTC(真实时间),此时间不经夏令时转换 */
    public NET_TIME_EX2			  stuCreateTimeRealUTCEx;
    
    /**
     * Creates all four time members, so callers can set their fields directly without a null
     * check. The byte buffers already come sized from their own initializers.
     */
    public NET_FINGERPRINT_NEW_INFO() {
    	stuCreateTime = new NET_TIME();
    	stuCreateTimeRealUTC = new NET_TIME_EX();
    	stuCreateTimeEx = new NET_TIME_EX2();
    	stuCreateTimeRealUTCEx = new NET_TIME_EX2();
    }
}
