/*
 * Filter telling the device which stored pictures to upload. It holds a directory number, a client
 * IP in a short and an extended buffer, a start and end time, a status-update flag and a target
 * type. The two NET_TIME members are created by their initializers, so they start non-null.
 */
package com.company.NetSDK;

import java.io.Serializable;

/*
 *  手动上传指定图片(此功能等同于面板设备的断点续传功能),通过此接口设备会根据具体的时间段和图片状态筛选出图片，然后通过透传的方式上传到平台
 *  且支持重复上传。图片重复上传的筛选分两种情况：如果包含状态筛选，那么设备根据图片状态筛选出图片上传，上传完成后即修改状态，无法进行重复上传。
 *  如果不包含状态筛选，那么图片可反复多次上传
 */
public class NET_MANUAL_UPLOAD_FILTER_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
	
    /** 图片上传关联的目录编号，取值范围[0, 32)，类型为uint16 */
    public int                       nChannelID;
    /** 针对外置屏客户端IP筛选,如果一个设备有多个外置屏，平台可以分别筛选发给不同外置屏的图片 */
    public byte[]                    szClientIP         = new byte[16];
    /** 图片上传起始时间 */
    public NET_TIME               stuStartTime   = new NET_TIME();
    /** 图片上传结束时间 */
    public NET_TIME               stuEndTime   = new NET_TIME();
    /** 是否按照抓拍目的,更新状态:true 表示图片发送成功修改状态为已发送，同时刷新发送时间,false 表示图片发送成功仅更新上传状态;
     * 仅在emType为SNAPTYPE_PUB_SIGLE_PORTRAIT或SNAPTYPE_PUB_CUSTOM_PORTRAIT时有效 */
    public boolean                   bUpdateStatus;
    /** 针对外置屏客户端IP筛选，支持IPV6及其他格式，优先使用；如果一个设备有多个外置屏，平台可以分别筛选发给不同外置屏的图片 */
    public byte[]                    szClientIPEx       = new byte[32];
    /** szClientIPEx 字段是否有效 */
    public boolean                   bClientIPEx;
    /** 抓拍目标对象的类型,分别为@SNAPTYPE_UNKNOWN和@EM_ENUM_OPERATION_TYPE */
    public int                       emTargetType;
    
    /**
     * Adds nothing to the initializers. bClientIPEx starts false, so szClientIPEx is marked unused
     * until a caller sets it, and nChannelID and emTargetType start at 0.
     */
    public NET_MANUAL_UPLOAD_FILTER_INFO(){
    	
    }
}
