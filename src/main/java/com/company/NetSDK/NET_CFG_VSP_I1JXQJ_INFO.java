/*
 * Holds one configuration record for a supervision-protocol client on a device. It covers an
 * enable flag, server, device and phone fields as fixed-size byte buffers, a port, reporting,
 * reconnect, heartbeat and upgrade timing, and up to 16 video entries. The constructor fills the
 * video array so that every slot holds an object before the record is used.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_CFG_VSP_I1JXQJ_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 碎石监管协议版本号，当前版本固定值0 */
    public int                          nProtocolVersion;
    /** TRUE表示使能，FALSE表示不使能 */
    public boolean                      bEnable;
    /** 主服务器url */
    public byte[]                       szServerAddr                = new byte[32];
    /** 设备id */
    public byte[]                       szDeviceID                  = new byte[32];
    /**
     *  client开通端口
     *  取值范围：0 - 65535（8080，8081为系统占用）
     */
    public int                          nOpenCPUPort;
    /** 状态上报时间间隔 */
    public int                          nStatusReportInterval;
    /** 失败重连次数 */
    public int                          nReCount;
    /**
     * 心跳时间间隔
     * 取值范围：30 - 600
     */
    public int                          nHeartBeatInterval;
    /** 标识 nStartUpgraderTimeEx 字段是否有效 */
    public boolean                      bStartUpgraderTimeEx;
    /**
     * 启动升级系统时间
     * 取值范围：60 - 300
     */
    public int                          nStartUpgraderTime;
    /** 启动升级系统时间（单位：秒），nStartUpgraderTime字段扩展字段，用于设置更大的时间值，以秒为单位。若给设备下发配置，但该设备只支持nStartUpgraderTime，则会丢弃该字段附属的配置 */
    public long                         nStartUpgraderTimeEx;
    /** 录像个数 **/
    public int                          nVideoNum;
    /** I1JXQJ监管用手机号 **/
    public byte[]                       szPhoneNumber               = new byte[128];
    /** 码流类型:0-主，1-辅 **/
    public int                          nLiveStream;
    /** 视频信息 **/
    public NET_VSP_I1_VIDEO_INFO[]      stuVideo                    = new NET_VSP_I1_VIDEO_INFO[16];
    /** Ota更新服务器地址前缀 **/
    public byte[]                       szOtaUpgradeUrlPrefix       = new byte[32];
    /** 软件版本号，设备只读属性 **/
    public byte[]                       szSoftwareVersion           = new byte[128];

    /**
     * Each of the 16 stuVideo slots gets its own NET_VSP_I1_VIDEO_INFO here. Without this loop the
     * array would hold nulls, and any write to stuVideo[i].field would throw NullPointerException.
     * The loop runs to stuVideo.length, so resizing the initializer needs no change here.
     */
    public NET_CFG_VSP_I1JXQJ_INFO(){
        for(int i=0; i<stuVideo.length; i++) {
            stuVideo[i] = new NET_VSP_I1_VIDEO_INFO();
        }
    }
}
