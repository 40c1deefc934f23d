/*
 * Models a device-detail response as plain Serializable beans. The outer envelope holds a code, a
 * success flag, a message and one DataBean payload. DataBean carries the device's own fields plus
 * nested beans for organization, channels, trusteeship and service info. Every field is public and
 * also has a getter and setter, so it can be filled either way, and nothing is validated or
 * derived when a value is assigned. The toString methods nest: the envelope prints DataBean, which
 * prints its nested beans and formats its three lists through listToString, giving brace-delimited
 * text with unquoted values.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceInfoForAppResp implements Serializable {

      /**
       * Held as text rather than a number, and never checked against success, so the envelope
       * itself does not keep the two consistent.
       */
      public String code;

      /**
       * 业务数据
       */
      public DataBean data;

      /**
       * 是否成功的标志
       */
      public boolean success;

      /**
       * 错误信息
       */
      public String msg;

/**
 * Stores each argument by reference, so the DataBean passed in is shared with the caller, not
 * copied.
 */
public DeviceInfoForAppResp(String code, DataBean data, boolean success, String msg) {
  this.code = code;
  this.data = data;
  this.success = success;
  this.msg = msg;
}

  public String getCode() {
    return code;
  }

  public DataBean getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public boolean getSuccess() {
    return success;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  @Override
  public String toString() {
    // Prints data through DataBean.toString. A null data prints as the word null, because string
    // concatenation turns null references into that text.
    return "{code:" + code + ",data:" + data + ",success:" + success + ",msg:" + msg + "}";
  }

  /**
   * Leaves every reference null and success false, for code that fills the fields afterwards
   * through setters or by direct assignment.
   */
  public DeviceInfoForAppResp() {
  }

  /**
   * Payload bean and also the enclosing class of DeviceChannelsBean, so that type is named
   * DataBean.DeviceChannelsBean. The other nested beans sit directly under DeviceInfoForAppResp.
   */
  public static class DataBean implements Serializable{

  /** 设备所属的公司信息 */
  public String companyId;

  /**
   * Kept as one raw String; this class never splits or parses it, and it is unrelated to the
   * separate ability String on each channel.
   */
  public String ability;

  /**
   * Declared with Integer elements, but setAbilityTypeList and the all-fields constructor accept a
   * raw List. Element types are therefore not checked on assignment, and a wrong element only
   * fails when it is read as an Integer.
   */
  public List<Integer> abilityTypeList;

  /**
   * 设备品牌
   */
  public String brand;

  /**
   * Printed by listToString inside toString, so any element it holds must be non-null there.
   */
  public List<String> businessList;

  /**
   * 设备归属组织结构
   */
  public OrgBean org;

  /**
   * 是否可以升级
   */
  public Integer canBeUpgrade;

  /**
   * 设备的通道数量
   */
  public Integer channelNum;

  /**
   * 设备对应的通道详情信息
   */
  public List<DeviceChannelsBean> deviceChannels;

  /**
   * 资源来源
   */
  public int accessSource;

  /**
   * 接入平台
   */
  public int platForm;

  /**
   * 设备在线状态
   */
  public int onlineStatus;

  /**
   * 设备分类
   */
  public String deviceCatalog;

  /* 设备类型*/
  public int devType;

  /* 设备子类型*/
  public int devSubType;

  /**
   * 流媒体服务器的端口号
   */
  public int streamPort;

  /**
   * A plain String with a getter and setter like the other fields; toString includes it in its
   * output.
   */
  public String devPassword;

  /**
   * 设备的唯一标识
   */
  public String deviceId;

  /**
   * 设备的型号信息
   */
  public String deviceModel;


  /**
   * Behaves like the other accessors; deviceModel is also set by the all-fields constructor and
   * printed by toString.
   */
  public String getDeviceModel() {
    return deviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  /**
   * 设备名称
   */
  public String name;

  /**
   * 数据库主键
   */
  public long id;

  /**
   * 设备生产商
   */
  public String manufactorer;

  /**
   * 设备当前权限对应的Token
   */
  public String playToken;

  /**
   * 设备软件版本信息
   */
  public String version;

  /**
   * 设备地理编码
   */
  public String areaIndex;

  /**
   * 设备所在时区
   */
  public String timeZone;

  /**
   * 设备地理编码描述
   */
  public String areaDesc;

  /**
   * Stored as an unparsed String; this class does no time arithmetic, so any format rules belong
   * to whoever reads it.
   */
  public String beginSunTime;

  /**
   * Paired with beginSunTime by name only; the bean does not check that the end follows the begin.
   */
  public String endSunTime;

  /**
   * Also a raw String with no parsing, independent of beginSunTime.
   */
  public String beginWeekSunTime;

  /**
   * Like the other time strings, it is stored and printed without any check on format or order.
   */
  public String endWeekSunTime;

  /**
   * 时间差
   */
  public String offset;

  /**
   * 设备当前的托管信息
   */
  public TrusteeshipInfoBean trusteeshipInfo;

  /**
   * 设备服务信息
   */
  public DeviceServiceInfoBean deviceServiceInfo;

  /*支持开门门数量*/
  public int openDoorNum;

  public String getAbility() {
    return ability;
  }

  public List<Integer> getAbilityTypeList() {
    return abilityTypeList;
  }

  /**
   * The int fields such as accessSource read 0 when the source never set them, and that cannot be
   * told apart from a real 0.
   */
  public int getAccessSource() {
    return accessSource;
  }

  public String getAreaDesc() {
    return areaDesc;
  }

  public String getAreaIndex() {
    return areaIndex;
  }

  public String getBeginSunTime() {
    return beginSunTime;
  }

  public String getBeginWeekSunTime() {
    return beginWeekSunTime;
  }

  public String getBrand() {
    return brand;
  }

  public List<String> getBusinessList() {
    return businessList;
  }

  /**
   * Boxed Integer, so the getter returns null when the value was never set, unlike the int fields,
   * which default to 0. Unboxing a null result into an int throws NullPointerException.
   */
  public Integer getCanBeUpgrade() {
    return canBeUpgrade;
  }

  /**
   * Independent of deviceChannels: nothing keeps this count equal to that list's size.
   */
  public Integer getChannelNum() {
    return channelNum;
  }

  public String getCompanyId() {
    return companyId;
  }

  public String getDevPassword() {
    return devPassword;
  }

  public int getDevSubType() {
    return devSubType;
  }

  public int getDevType() {
    return devType;
  }

  public String getDeviceCatalog() {
    return deviceCatalog;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
   * its toString output.
   */
  public List<DeviceChannelsBean> getDeviceChannels() {
    return deviceChannels;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public DeviceServiceInfoBean getDeviceServiceInfo() {
    return deviceServiceInfo;
  }

  public String getEndSunTime() {
    return endSunTime;
  }

  public String getEndWeekSunTime() {
    return endWeekSunTime;
  }

  /**
   * Primitive long, so it is 0 when unset, whereas DeviceChannelsBean.id is a boxed Long that can
   * be null.
   */
  public long getId() {
    return id;
  }

  public String getManufactorer() {
    return manufactorer;
  }

  public String getName() {
    return name;
  }

  public String getOffset() {
    return offset;
  }

  public int getOnlineStatus() {
    return onlineStatus;
  }

  public int getOpenDoorNum() {
    return openDoorNum;
  }

  public OrgBean getOrg() {
    return org;
  }

  public int getPlatForm() {
    return platForm;
  }

  public String getPlayToken() {
    return playToken;
  }

  public int getStreamPort() {
    return streamPort;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public TrusteeshipInfoBean getTrusteeshipInfo() {
    return trusteeshipInfo;
  }

  public String getVersion() {
    return version;
  }

  public void setAbility(String ability) {
    this.ability = ability;
  }

  /**
   * Takes a raw List and assigns it to the List<Integer> field without copying, so the element
   * type is not checked here.
   */
  public void setAbilityTypeList(List abilityTypeList) {
    this.abilityTypeList = abilityTypeList;
  }

  public void setAccessSource(int accessSource) {
    this.accessSource = accessSource;
  }

  public void setAreaDesc(String areaDesc) {
    this.areaDesc = areaDesc;
  }

  public void setAreaIndex(String areaIndex) {
    this.areaIndex = areaIndex;
  }

  public void setBeginSunTime(String beginSunTime) {
    this.beginSunTime = beginSunTime;
  }

  public void setBeginWeekSunTime(String beginWeekSunTime) {
    this.beginWeekSunTime = beginWeekSunTime;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  /**
   * Raw List assigned to a List<String> field as given; later reads assume String elements.
   */
  public void setBusinessList(List businessList) {
    this.businessList = businessList;
  }

  public void setCanBeUpgrade(Integer canBeUpgrade) {
    this.canBeUpgrade = canBeUpgrade;
  }

  public void setChannelNum(Integer channelNum) {
    this.channelNum = channelNum;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public void setDevPassword(String devPassword) {
    this.devPassword = devPassword;
  }

  public void setDevSubType(int devSubType) {
    this.devSubType = devSubType;
  }

  public void setDevType(int devType) {
    this.devType = devType;
  }

  public void setDeviceCatalog(String deviceCatalog) {
    this.deviceCatalog = deviceCatalog;
  }

  /**
   * Raw List stored as deviceChannels; each element is later treated as a DeviceChannelsBean by
   * callers of getDeviceChannels.
   */
  public void setDeviceChannels(List deviceChannels) {
    this.deviceChannels = deviceChannels;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDeviceServiceInfo(DeviceServiceInfoBean deviceServiceInfo) {
    this.deviceServiceInfo = deviceServiceInfo;
  }

  public void setEndSunTime(String endSunTime) {
    this.endSunTime = endSunTime;
  }

  public void setEndWeekSunTime(String endWeekSunTime) {
    this.endWeekSunTime = endWeekSunTime;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setManufactorer(String manufactorer) {
    this.manufactorer = manufactorer;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }

  public void setOnlineStatus(int onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public void setOpenDoorNum(int openDoorNum) {
    this.openDoorNum = openDoorNum;
  }

  public void setOrg(OrgBean org) {
    this.org = org;
  }

  public void setPlatForm(int platForm) {
    this.platForm = platForm;
  }

  public void setPlayToken(String playToken) {
    this.playToken = playToken;
  }

  public void setStreamPort(int streamPort) {
    this.streamPort = streamPort;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public void setTrusteeshipInfo(TrusteeshipInfoBean trusteeshipInfo) {
    this.trusteeshipInfo = trusteeshipInfo;
  }

  public void setVersion(String version) {
    this.version = version;
  }


  /**
   * The three lists go through listToString, so a null list and an empty list both appear as [].
   * Nested beans print through their own toString, or as null when absent.
   */
  @Override
  public String toString() {
    return "{companyId:" + companyId + ",ability:" + ability + ",abilityTypeList:" + listToString(abilityTypeList) + ",brand:" + brand + ",businessList:" + listToString(businessList) + ",org:" + org + ",canBeUpgrade:" + canBeUpgrade + ",channelNum:" + channelNum + ",deviceChannels:" + listToString(deviceChannels) + ",accessSource:" + accessSource + ",platForm:" + platForm + ",onlineStatus:" + onlineStatus + ",deviceCatalog:" + deviceCatalog + ",devType:" + devType + ",devSubType:" + devSubType + ",streamPort:" + streamPort + ",devPassword:" + devPassword + ",deviceId:" + deviceId + ",deviceModel:" + deviceModel +",name:" + name + ",id:" + id + ",manufactorer:" + manufactorer + ",playToken:" + playToken + ",version:" + version + ",areaIndex:" + areaIndex + ",timeZone:" + timeZone + ",areaDesc:" + areaDesc + ",beginSunTime:" + beginSunTime + ",endSunTime:" + endSunTime + ",beginWeekSunTime:" + beginWeekSunTime + ",endWeekSunTime:" + endWeekSunTime + ",offset:" + offset + ",trusteeshipInfo:" + trusteeshipInfo + ",deviceServiceInfo:" + deviceServiceInfo + ",openDoorNum:" + openDoorNum + "}";
  }
  /**
   * Joins elements in list order inside square brackets, separated by commas with no spaces. For
   * [3, 7] the loop builds [3,7, and then the trailing comma is removed to give [3,7].
   */
  public String listToString(List list){
    // Null and empty input return here, before any buffer is built, so the later comma removal
    // never runs on a lone opening bracket.
    if(list ==null||list.size()==0) return "[]";
    StringBuffer retStr = new StringBuffer();
    retStr.append("[");
    // Calls each element's own toString, so every element must be non-null.
    for(Object tmpStr : list){ //先转为String
      retStr.append(tmpStr.toString()).append(",");
    }
    // Removes exactly one character, the comma after the last element. This step is reached only
    // when there is at least one element; with none it would strip the opening bracket instead.
    retStr.delete(retStr.length() -1,retStr.length()); //删除最后的,
    retStr.append("]");
    return retStr.toString();
  }

    /**
     * Assigns every argument straight to its field in declaration order. The three List parameters
     * are raw types and are stored as given, not copied.
     */
    public DataBean(String companyId, String ability, List abilityTypeList, String brand, List businessList, OrgBean org, Integer canBeUpgrade, Integer channelNum, List deviceChannels, int accessSource, int platForm, int onlineStatus, String deviceCatalog, int devType, int devSubType, int streamPort, String devPassword, String deviceId, String deviceModel, String name, long id, String manufactorer, String playToken, String version, String areaIndex, String timeZone, String areaDesc, String beginSunTime, String endSunTime, String beginWeekSunTime, String endWeekSunTime, String offset, TrusteeshipInfoBean trusteeshipInfo, DeviceServiceInfoBean deviceServiceInfo, int openDoorNum) {
        this.companyId = companyId;
        this.ability = ability;
        this.abilityTypeList = abilityTypeList;
        this.brand = brand;
        this.businessList = businessList;
        this.org = org;
        this.canBeUpgrade = canBeUpgrade;
        this.channelNum = channelNum;
        this.deviceChannels = deviceChannels;
        this.accessSource = accessSource;
        this.platForm = platForm;
        this.onlineStatus = onlineStatus;
        this.deviceCatalog = deviceCatalog;
        this.devType = devType;
        this.devSubType = devSubType;
        this.streamPort = streamPort;
        this.devPassword = devPassword;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.name = name;
        this.id = id;
        this.manufactorer = manufactorer;
        this.playToken = playToken;
        this.version = version;
        this.areaIndex = areaIndex;
        this.timeZone = timeZone;
        this.areaDesc = areaDesc;
        this.beginSunTime = beginSunTime;
        this.endSunTime = endSunTime;
        this.beginWeekSunTime = beginWeekSunTime;
        this.endWeekSunTime = endWeekSunTime;
        this.offset = offset;
        this.trusteeshipInfo = trusteeshipInfo;
        this.deviceServiceInfo = deviceServiceInfo;
        this.openDoorNum = openDoorNum;
    }

    /**
     * Leaves references null and primitives at 0, for filling afterwards through setters or direct
     * field access.
     */
    public DataBean() {
      }

  /**
   * One entry of DataBean.deviceChannels. Its deviceId is a separate field, and nothing here ties
   * it to the enclosing DataBean's deviceId.
   */
  public static class DeviceChannelsBean implements Serializable{
    /**
     * 通道支持的能力列表
     */
    public String ability;

    /**
     * 通道的状态是否可用
     */
    public String cameraStatus;

    /**
     * 逻辑通道唯一标识
     */
    public String channelId;

    /**
     * 逻辑通道名称
     */
    public String channelName;

    /**
     * 设备编码
     */
    public String deviceId;

    /**
     * 数据库自增id
     */
    public Long id;

    /**
     * Kept as a String; this bean does not check that it is a well-formed URL.
     */
    public String channelPicUrl;

    /**
     * remindStatus and the share fields are Strings, while onlineStatus on this bean is an int.
     */
    public String remindStatus;

    /**
     * A single String; any list it encodes is not split here.
     */
    public String shareFunctions;

    /**
     * 共享状态
     */
    public String shareStatus;

    /**
     * 在线状态
     */
    public int onlineStatus;

    /**
     * 存储策略状态
     */
    public String storageStrategyStatus;

    /**
     * 通道服务信息
     */
    public ChannelServiceInfoBean channelServiceInfo;

    public String getAbility() {
      return ability;
    }

    public String getCameraStatus() {
      return cameraStatus;
    }

    public String getChannelId() {
      return channelId;
    }

    public String getChannelName() {
      return channelName;
    }

    public String getChannelPicUrl() {
      return channelPicUrl;
    }

    public ChannelServiceInfoBean getChannelServiceInfo() {
      return channelServiceInfo;
    }

    public String getDeviceId() {
      return deviceId;
    }

    /**
     * Boxed Long, so it returns null when the id was never set, and unboxing that into a long
     * throws NullPointerException.
     */
    public Long getId() {
      return id;
    }


    public int getOnlineStatus() {
      return onlineStatus;
    }

    public String getRemindStatus() {
      return remindStatus;
    }

    public String getShareFunctions() {
      return shareFunctions;
    }

    public String getShareStatus() {
      return shareStatus;
    }

    public String getStorageStrategyStatus() {
      return storageStrategyStatus;
    }

    public void setAbility(String ability) {
      this.ability = ability;
    }

    public void setCameraStatus(String cameraStatus) {
      this.cameraStatus = cameraStatus;
    }

    public void setChannelId(String channelId) {
      this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
      this.channelName = channelName;
    }

    public void setChannelPicUrl(String channelPicUrl) {
      this.channelPicUrl = channelPicUrl;
    }

    public void setChannelServiceInfo(ChannelServiceInfoBean channelServiceInfo) {
      this.channelServiceInfo = channelServiceInfo;
    }

    public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setOnlineStatus(int onlineStatus) {
      this.onlineStatus = onlineStatus;
    }

    public void setRemindStatus(String remindStatus) {
      this.remindStatus = remindStatus;
    }

    public void setShareFunctions(String shareFunctions) {
      this.shareFunctions = shareFunctions;
    }

    public void setShareStatus(String shareStatus) {
      this.shareStatus = shareStatus;
    }

    public void setStorageStrategyStatus(String storageStrategyStatus) {
      this.storageStrategyStatus = storageStrategyStatus;
    }

    @Override
    public String toString() {
      // Prints channelServiceInfo through its own toString; a null value prints as null.
      return "{ability:" + ability + ",cameraStatus:" + cameraStatus + ",channelId:" + channelId + ",channelName:" + channelName + ",deviceId:" + deviceId + ",id:" + id + ",channelPicUrl:" + channelPicUrl + ",remindStatus:" + remindStatus + ",shareFunctions:" + shareFunctions + ",shareStatus:" + shareStatus + ",onlineStatus:" + onlineStatus + ",storageStrategyStatus:" + storageStrategyStatus + ",channelServiceInfo:" + channelServiceInfo + "}";
    }

      /**
       * Stores all thirteen arguments as given; the nested channelServiceInfo is shared by
       * reference, not copied.
       */
      public DeviceChannelsBean(String ability, String cameraStatus, String channelId, String channelName, String deviceId, Long id, String channelPicUrl, String remindStatus, String shareFunctions, String shareStatus, int onlineStatus, String storageStrategyStatus, ChannelServiceInfoBean channelServiceInfo) {
          this.ability = ability;
          this.cameraStatus = cameraStatus;
          this.channelId = channelId;
          this.channelName = channelName;
          this.deviceId = deviceId;
          this.id = id;
          this.channelPicUrl = channelPicUrl;
          this.remindStatus = remindStatus;
          this.shareFunctions = shareFunctions;
          this.shareStatus = shareStatus;
          this.onlineStatus = onlineStatus;
          this.storageStrategyStatus = storageStrategyStatus;
          this.channelServiceInfo = channelServiceInfo;
      }

      public DeviceChannelsBean() {
      }
  }
  }

  /**
   * Nested directly in DeviceInfoForAppResp. Its three values are ints, so any that were never set
   * read 0.
   */
  public static class DeviceServiceInfoBean implements Serializable{
    /**
     * 设备服务是否可用
     */
    public int serviceAvailable;

    /**
     * 设备vto服务是否开启
     */
    public int vtoService;

    /**
     * 云存储接入方式
     */
    public int cloudStorageAccess;

    public int getCloudStorageAccess() {
      return cloudStorageAccess;
    }

    public int getServiceAvailable() {
      return serviceAvailable;
    }

    public int getVtoService() {
      return vtoService;
    }

    public void setCloudStorageAccess(int cloudStorageAccess) {
      this.cloudStorageAccess = cloudStorageAccess;
    }

    public void setServiceAvailable(int serviceAvailable) {
      this.serviceAvailable = serviceAvailable;
    }

    public void setVtoService(int vtoService) {
      this.vtoService = vtoService;
    }


    @Override
    public String toString() {
      return "{serviceAvailable:" + serviceAvailable + ",vtoService:" + vtoService + ",cloudStorageAccess:" + cloudStorageAccess + "}";
    }

      public DeviceServiceInfoBean(int serviceAvailable, int vtoService, int cloudStorageAccess) {
          this.serviceAvailable = serviceAvailable;
          this.vtoService = vtoService;
          this.cloudStorageAccess = cloudStorageAccess;
      }

      public DeviceServiceInfoBean() {
      }
  }

  /**
   * support and status are independent ints that default to 0. The bean does not make status
   * depend on support.
   */
  public static class TrusteeshipInfoBean implements Serializable{
    /**
     * 设备是否支持设备托管
     */
    public int support;

    /**
     * 设备的托管状态
     */
    public int status;

    /**
     * 安装公司编号
     */
    public String installerNo;

    public String getInstallerNo() {
      return installerNo;
    }

    public int getStatus() {
      return status;
    }

    public int getSupport() {
      return support;
    }

    public void setInstallerNo(String installerNo) {
      this.installerNo = installerNo;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setSupport(int support) {
      this.support = support;
    }


    @Override
    public String toString() {
      return "{support:" + support + ",status:" + status + ",installerNo:" + installerNo + "}";
    }

      public TrusteeshipInfoBean(int support, int status, String installerNo) {
          this.support = support;
          this.status = status;
          this.installerNo = installerNo;
      }

      public TrusteeshipInfoBean() {
      }
  }

  /**
   * Reached through DeviceChannelsBean.channelServiceInfo; both values are ints that read 0 when
   * never set.
   */
  public static class ChannelServiceInfoBean implements Serializable{
    /**
     * 云视频服务是否开通
     */
    public int videoService;

    /**
     * 云存储服务是否开通
     */
    public int cloudStorageService;

    public int getCloudStorageService() {
      return cloudStorageService;
    }

    public int getVideoService() {
      return videoService;
    }

    public void setCloudStorageService(int cloudStorageService) {
      this.cloudStorageService = cloudStorageService;
    }

    public void setVideoService(int videoService) {
      this.videoService = videoService;
    }


    @Override
    public String toString() {
      return "{videoService:" + videoService + ",cloudStorageService:" + cloudStorageService + "}";
    }

      public ChannelServiceInfoBean(int videoService, int cloudStorageService) {
          this.videoService = videoService;
          this.cloudStorageService = cloudStorageService;
      }

      public ChannelServiceInfoBean() {
      }
  }

  /**
   * Organization reached through DataBean.org. Its own companyId is kept apart from
   * DataBean.companyId, with no check that the two match.
   */
  public static class OrgBean implements Serializable{
    /**
     * 组织id
     */
    public String orgId;

    /**
     * Separate from DataBean.companyId; both are printed, each by its own toString.
     */
    public String companyId;

    /**
     * Plain name text, printed last by this bean's toString.
     */
    public String orgName;

    public String getCompanyId() {
      return companyId;
    }

    public String getOrgId() {
      return orgId;
    }

    public String getOrgName() {
      return orgName;
    }

    public void setCompanyId(String companyId) {
      this.companyId = companyId;
    }

    public void setOrgId(String orgId) {
      this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
      this.orgName = orgName;
    }

    @Override
    public String toString() {
      return "{orgId:" + orgId + ",companyId:" + companyId + ",orgName:" + orgName + "}";
    }

      public OrgBean(String orgId, String companyId, String orgName) {
          this.orgId = orgId;
          this.companyId = companyId;
          this.orgName = orgName;
      }

      public OrgBean() {
      }
  }
}
