/*
 * Carries the details of one video recording, which may live on a device, in a private cloud or in
 * a public cloud, and it extends DataInfo. Fields are grouped by storage kind, but nothing ties
 * the set fields to the chosen RecordType, and every setter stores its argument unchecked. Four
 * string getters (file name, device SN code, record path, thumbnail URL) pass their field through
 * CommonHelper.replaceNullContent; every other getter returns the stored value directly.
 * streamType, beginTimeStr, endTimeStr and region are also public fields, so they can change
 * without going through a setter.
 */
package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.utils.CommonHelper;

public class RecordInfo extends DataInfo{

    /**
     * Says which storage kind this record comes from. It stays null until setType is called, and
     * no other field is checked against it.
     */
    private RecordType type;
    private String fileName;
    private String deviceSnCode;
    private long startTime;
    private long endTime;
    private long size;
    // Dev record type
    private RecordEventType eventType;
    // Ihg record type
    private String recordEventType;
    private String recordPath;
    private int devPlatform;
    // Cloud record type
    public String streamType;
    private String channelIndex;
    // Device local record: begin and end time as the device reports them
    public String beginTimeStr;
    /**
     * beginTimeStr and endTimeStr have no accessors. They are read and written only as public
     * fields and are not kept in step with startTime and endTime.
     */
    public String endTimeStr;

    // PublicCloud record
    private long id;
    private String coverImage;
    private String cloudUrl;

    // PrivateCloud record
    private int encryptMode;
    private String backgroudThumbUrl;
    private String ihgSN;
	private String username;
	private String password;
	private String sessionId;
	/**所在国家**/
    public String region;

    /**
     * Decides which group of fields below applies to a record.
     */
    public enum RecordType {
        /**
         * 本地
         */
        DeviceLocal, 
        /**
         * 私有云
         */
        PrivateCloud,
        /**
         * 公有云存储
         */    
        PublicCloud;
    }
    
    /**
     * Each constant carries the code string that one record source uses for a record category. The
     * codes differ by source, so DeviceAll has "All" while SaasDeviceAll has lowercase "all", and
     * the two are not interchangeable.
     */
    public enum RecordEventType {
        // 设备本地录像记录文件种类
        /**
         * 设备本地录像记录文件种类 - 所有
         */
        DeviceAll("All"),
        /**
         * 设备本地录像记录文件种类 - 手动录像
         */
        DeviceManual("Manual"),
        /**
         * 设备本地录像记录文件种类 - 事件录像
         */
        DeviceEvent("Event"),
        /**
         * 设备本地录像记录文件种类 - 报头侦测录像
         */
        DeviceHeaderDetect("HeaderDetect"),
        
        
        // 公有云录像记录文件种类
        /**
         * 公有云录像记录文件种类 - 手动录像
         */
        CloudManual("1"),
        /**
         * 公有云录像记录文件种类 - 报警时录像
         */
        CloudVideoMsg("2"),
        
        
        // 私有云录像记录文件种类
        /**
         * 私有云录像记录文件种类 - 报警录像
         */
        CloudAlarmMsg("1000"),
        /**
         * 私有云录像记录文件种类 - 报头侦测录像
         */
        CloudHeaderDetect("1001"),
        /**
         * 私有云录像记录文件种类 - 定时录像
         */
        CloudTimeRecord("2000"),
        /**
         * 私有云录像记录文件种类 - 精彩录像
         */
        CloudNiceDay(""),
        
        /**
         * 设备录像记录文件种类 - 所有
         */
        SaasDeviceAll("all"),
        /**
         * 设备录像记录文件种类 - 侦测录像
         */
        DeviceDetect("videomotion"),
        /**
         * 设备录像记录文件种类 - 手动和定时
         */
        DeviceNormal("normal"),
        /**
         * 设备录像记录文件种类 - 人形录像
         */
        DeviceHuman("human"),
        /**
         * 绊线录像
         */
        SmdCrossLine("crossLine"),
        /**
         * 区域入侵录像
         */
        SmdCrossRegion("crossRegion"),
        /**
         * 人体
         */
        SmdTypeHuman("smdTypeHuman"),
        /**
         * 车辆
         */
        SmdTypeVehicle("smdTypeVehicle"),
        /**
         * 人体和车辆
         */
        SmdTypeHumanAndVehicle("smdTypeHumanAndVehicle"),

        /**
         * 多条件录像记录文件种类
         */
        DeviceAllMuti("muti"),

        /**
         * These three constants and CloudNiceDay all have the same description, so a description
         * cannot be mapped back to one unique constant.
         */
        All(""),
        Manual(""),
        Event("");

        /**
         * Only the constructor assigns this, so it stays fixed for each constant.
         */
        private String description;

        RecordEventType(String description){
            this.description = description;
        }

       public String getDescription(){
           return description;
       }
    }

    public RecordType getType() {
        return type;
    }

    /**
     * Returns the field after passing it through CommonHelper.replaceNullContent, not as stored.
     * getDeviceSnCode, getRecordPath and getBackgroudThumbUrl do the same.
     */
    public String getFileName() {
        return CommonHelper.replaceNullContent(fileName);
    }

    public String getDeviceSnCode() {
        return CommonHelper.replaceNullContent(deviceSnCode);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getSize() {
        return size;
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    public String getRecordPath() {
        return CommonHelper.replaceNullContent(recordPath);
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    /**
     * Returns the raw string as stored, with no link to getEventType.
     */
    public String getRecordEventType() {
        return recordEventType;
    }

    /**
     * Returns the stored value directly, with no CommonHelper.replaceNullContent step, as do the
     * cloud-related getters below.
     */
    public String getChannelIndex() {
        return channelIndex;
    }

    public String getStreamType() {
        return streamType;
    }

    public long getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getBackgroudThumbUrl() {
        return CommonHelper.replaceNullContent(backgroudThumbUrl);
    }

    public String getIhgSN() {
        return ihgSN;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public void setRecordEventType(String recordEventType) {
        this.recordEventType = recordEventType;
    }

	public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setBackgroudThumbUrl(String backgroudThumbUrl) {
        this.backgroudThumbUrl = backgroudThumbUrl;
    }
    
    public void setIhgSN(String ihgSN) {
        this.ihgSN = ihgSN;
    }

	/**
	 * The username, password and session ID getters and setters pass values through unchanged.
	 */
	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

    /**
     * region is also a public field, so this getter returns whatever was last assigned either
     * directly or through setRegion.
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
