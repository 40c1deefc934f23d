/*
 * Two int codes for where data goes: 0 for a client and 1 for an FTP server, so a default zero
 * field means client.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class EM_TARGET_TYPE implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final int EM_TARGET_TYPE_CLIENT 	= 0;				// 客户端 
    public static final int EM_TARGET_TYPE_FTP_SERVER 	= 1;				// FTP服务器 
}
