/*
 * Models a response as a tree of mutable, Serializable value holders. The outer object carries a
 * code, an error message, a success flag and one DataBean. That DataBean's pageData list holds
 * PageDataBean records, and each record can hold a channels list of ChannelsBean records and a
 * deviceMacs list of strings. No method validates or transforms anything: values go in through the
 * all-argument constructors, the setters or direct writes to the public fields, and come out
 * through getters or those same fields. The toString methods call down the tree, so printing the
 * outer object prints every nested record, with lists rendered by listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetBridgesDeviceListBySiteResp implements Serializable {

     /**
      * Status code kept as a String. No code in this class derives it from success or success from
      * it, so callers must read and set each one on its own.
      */
     public String code;
     /**
      * The payload holder. It stays null after the no-argument constructor until setData or a
      * direct field write fills it, so callers must null-check before calling getPageData on it.
      */
     public DataBean data;
     /**
      * Error text, stored as given. Nothing here sets it when success is false or clears it when
      * success is true.
      */
     public String errMsg;
     /**
      * Primitive boolean, so it can never be null and starts as false with the no-argument
      * constructor. A response built that way therefore reads as unsuccessful until set.
      */
     public boolean success;
     
     /**
      * Stores each argument exactly as passed, with no null checks. The DataBean is held by
      * reference, so later changes made through that same DataBean object show up through getData
      * and in toString.
      */
     public GetBridgesDeviceListBySiteResp(String code, DataBean data, String errMsg, boolean success) {
          this.code = code;
          this.data = data;
          this.errMsg = errMsg;
          this.success = success;
     }

     /**
      * Returns the stored reference, which may be null.
      */
     public String getCode() {
          return code;
     }

     /**
      * Returns the held DataBean itself, not a copy, so changes made through the returned object
      * change this response.
      */
     public DataBean getData() {
          return data;
     }

     public String getErrMsg() {
          return errMsg;
     }

     /**
      * The accessor uses the get prefix, not is. Any code that finds accessors by name must look
      * for getSuccess.
      */
     public boolean getSuccess() {
          return success;
     }

     /**
      * Plain assignment with no checks. As with the other setters here, null is accepted and
      * stored.
      */
     public void setCode(String code) {
          this.code = code;
     }

     /**
      * Replaces the whole payload reference. The previous DataBean is left unchanged and is simply
      * no longer reachable from this response.
      */
     public void setData(DataBean data) {
          this.data = data;
     }

     public void setErrMsg(String errMsg) {
          this.errMsg = errMsg;
     }

     public void setSuccess(boolean success) {
          this.success = success;
     }

     /**
      * Builds a brace-wrapped text of the four fields by string concatenation, so a null reference
      * prints as the word null instead of throwing.
      */
     @Override
     public String toString() {
          // Example: with code "0", data null, errMsg null and success false, the result is
          // {code:0,data:null,errMsg:null,success:false}. Values are not quoted. When data is set,
          // its own toString output is inserted in place, so the whole tree appears in one string.
          return "{" +
                  "code:" + code +
                  ",data:" + data +
                  ",errMsg:" + errMsg +
                  ",success:" + success +
                  '}';
     }

     /**
      * Leaves code, data and errMsg null and success false, so every field must be filled
      * afterwards through setters or field writes.
      */
     public GetBridgesDeviceListBySiteResp() {}
     
     /**
      * Static nested class, so it holds no reference to an outer response and can be built on its
      * own. For Java serialization to succeed, the List object stored in pageData must itself be
      * Serializable, in addition to the PageDataBean elements.
      */
     public static class DataBean implements Serializable {
          /**
           * Nothing here guards against null: it stays null after the no-argument constructor.
           * toString prints a null or empty list as [] either way.
           */
          public List<PageDataBean> pageData;
     
          /**
           * Takes a raw List, so the compiler does not check the element type on the way in.
           * Callers must pass PageDataBean elements, because code that reads elements through
           * getPageData as PageDataBean fails with ClassCastException on anything else. The list
           * is stored by reference, not copied.
           */
          public DataBean(List pageData) {
               this.pageData = pageData;
          }

          /**
           * Returns the stored list itself, so adding or removing elements through it changes this
           * bean's contents and its printed text.
           */
          public List<PageDataBean> getPageData() {
               return pageData;
          }
          
          /**
           * Renders any list as square brackets around each element's toString, separated by
           * commas. The method reads no instance state, so its output depends only on the
           * argument.
           */
          public String listToString(List list){
               // Null and empty both return "[]" before any buffer work. This early return
               // matters: on an empty list the later delete would otherwise remove the opening
               // bracket and leave just "]".
               if(list == null || list.size() == 0){
                    return "[]";
               }
               // Starts the buffer with the opening bracket. Every later step only appends or
               // trims the end.
               StringBuffer sb = new StringBuffer();
               sb.append("[");
               // Calls toString on each element in iteration order and appends a comma after every
               // one. A null element makes o.toString() throw NullPointerException, so lists
               // passed here must hold no nulls.
               for (Object o : list) {
                    // For PageDataBean elements this nests their full brace-wrapped text. A list
                    // of two records therefore prints as [{...},{...}].
                    sb.append(o.toString()).append(",");
               }
               // drop the trailing separator
               sb.delete(sb.length() - 1, sb.length());
               // Worked trace for elements printing as a and b: "[" becomes "[a," then "[a,b,".
               // The trailing-comma delete gives "[a,b", and appending the closing bracket returns
               // "[a,b]".
               return sb.append("]").toString();
          }

          /**
           * Raw List again, so the same element-type rule as the constructor applies. The
           * reference replaces pageData directly, and the passed list is not copied.
           */
          public void setPageData(List pageData) {
               this.pageData = pageData;
          }

          /**
           * Wraps the rendered pageData list in braces. An empty or null list gives {pageData:[]},
           * and one record gives {pageData:[{ability:...}]}.
           */
          @Override
          public String toString() {
               return "{" +
                       "pageData:" + listToString(pageData) +
                       '}';
          }

          /**
           * Leaves pageData null, which toString still prints as [] but getPageData returns as
           * null.
           */
          public DataBean() {}

          /**
           * Static nested record for one entry of pageData. Its 74 fields are all public and
           * mutable, and the all-argument constructor takes them in declaration order. It holds
           * two lists, channels and deviceMacs, both rendered through its own listToString when
           * printed.
           */
          public static class PageDataBean implements Serializable {
               public String ability;
               public String abnormalCode;
               public int accessSource;
               public String appId;
               public String areaDesc;
               public int areaIndex;
               public String baseline;
               public String brand;
               public boolean canBeUpgrade;
               public boolean chargePermissionBoolean;
               /**
                * Nested ChannelsBean records. Because the constructor and setter take a raw List,
                * nothing stops other element types from being stored. Printing still works because
                * listToString uses only Object.toString, but typed reads through getChannels would
                * fail.
                */
               public List<ChannelsBean> channels;
               public boolean chargeFlag;
               public String companyId;
               /**
                * The createTime, updateTime and other long time fields are stored as given. No
                * code here converts, compares or orders them.
                */
               public long createTime;
               public String createUser;
               public boolean devAbnormalAbility;
               public String devIp;
               /**
                * devMac and devMacLowerStr are separate fields. Nothing here derives one from the
                * other, so setting devMac leaves devMacLowerStr as it was, and callers must keep
                * both in step themselves.
                */
               public String devMac;
               public String devMacLowerStr;
               /**
                * devSource, deviceStatus, customerType, devSubType and devType are five adjacent
                * int fields, and the constructor takes them in that same order. Arguments swapped
                * among them still compile, so calls must follow the parameter order exactly.
                */
               public int devSource;
               public int deviceStatus;
               public int customerType;
               public int devSubType;
               public int devType;
               public String deviceCatalog;
               public String deviceSubCatalog;
               public String deviceId;
               public String deviceModel;
               public boolean dstEnable;
               public int encryptMode;
               public String id;
               /**
                * An int, not a boolean, even with the is prefix. Its accessors are getIsRootIot
                * and setIsRootIot, and no range is enforced.
                */
               public int isRootIot;
               public String lastVersion;
               public boolean linkEnable;
               public String manufactorer;
               public String name;
               public String ownerTel;
               public int platForm;
               public String sourceType;
               public String playInfo;
               public String playToken;
               public String siteId;
               public String siteName;
               /**
                * Separate from deviceStatus and webStatus. No code here links the three, so each
                * must be set on its own.
                */
               public int status;
               public int depositPeriod;
               public long depositStartTime;
               public String share2CEmail;
               public boolean share2CStatus;
               public long shareEndTime;
               public int sharePeriod;
               public long shareStartTime;
               public int streamPort;
               public int timeZone;
               public String timeZoneDesc;
               public long updateTime;
               public String updateUser;
               /**
                * These four sun-time fields are plain Strings. They are stored and printed as
                * given, with no parsing or format check.
                */
               public String beginSunTime;
               public String beginWeekSunTime;
               public String endSunTime;
               public String endWeekSunTime;
               public String version;
               public String webStatus;
               public boolean staStatus;
               /**
                * These channel fields sit on the record itself, apart from the channels list.
                * Nothing here keeps them in step with any ChannelsBean in that list, so updating
                * one place does not change the other.
                */
               public String channelId;
               public String channelName;
               public String channelMac;
               public String channelIp;
               public String channelModel;
               public String channelCatalog;
               /**
                * A second list field, typed as String elements. The constructor and setDeviceMacs
                * accept a raw List, so callers must supply Strings themselves.
                */
               public List<String> deviceMacs;
               public String wifiName;
               public int workMode;
               /**
                * Ordinary mutable flag that starts false with the no-argument constructor. Its
                * accessors are getIsFromBridgeList and setIsFromBridgeList.
                */
               public boolean isFromBridgeList;
               public String sid;

               /**
                * Takes all 74 fields positionally, in the exact order they are declared above, and
                * assigns each one unchanged. Long runs of same-typed parameters, such as the
                * String runs and the five ints from devSource to devType, mean a misordered call
                * compiles and stores values in the wrong fields without any error.
                */
               public PageDataBean(String ability, String abnormalCode, int accessSource, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, boolean chargePermissionBoolean, List channels, boolean chargeFlag, String companyId, long createTime, String createUser, boolean devAbnormalAbility, String devIp, String devMac, String devMacLowerStr, int devSource, int deviceStatus, int customerType, int devSubType, int devType, String deviceCatalog, String deviceSubCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, int isRootIot, String lastVersion, boolean linkEnable, String manufactorer, String name, String ownerTel, int platForm, String sourceType, String playInfo, String playToken, String siteId, String siteName, int status, int depositPeriod, long depositStartTime, String share2CEmail, boolean share2CStatus, long shareEndTime, int sharePeriod, long shareStartTime, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, String beginSunTime, String beginWeekSunTime, String endSunTime, String endWeekSunTime, String version, String webStatus, boolean staStatus, String channelId, String channelName, String channelMac, String channelIp, String channelModel, String channelCatalog, List deviceMacs, String wifiName, int workMode, boolean isFromBridgeList, String sid) {
                    this.ability = ability;
                    this.abnormalCode = abnormalCode;
                    this.accessSource = accessSource;
                    this.appId = appId;
                    this.areaDesc = areaDesc;
                    this.areaIndex = areaIndex;
                    this.baseline = baseline;
                    this.brand = brand;
                    this.canBeUpgrade = canBeUpgrade;
                    this.chargePermissionBoolean = chargePermissionBoolean;
                    // Unchecked assignment of the raw List to List<ChannelsBean>. The caller's
                    // list is kept by reference, so later changes to it show through getChannels
                    // and toString.
                    this.channels = channels;
                    this.chargeFlag = chargeFlag;
                    this.companyId = companyId;
                    this.createTime = createTime;
                    this.createUser = createUser;
                    this.devAbnormalAbility = devAbnormalAbility;
                    this.devIp = devIp;
                    this.devMac = devMac;
                    this.devMacLowerStr = devMacLowerStr;
                    this.devSource = devSource;
                    this.deviceStatus = deviceStatus;
                    this.customerType = customerType;
                    this.devSubType = devSubType;
                    this.devType = devType;
                    this.deviceCatalog = deviceCatalog;
                    this.deviceSubCatalog = deviceSubCatalog;
                    this.deviceId = deviceId;
                    this.deviceModel = deviceModel;
                    this.dstEnable = dstEnable;
                    this.encryptMode = encryptMode;
                    this.id = id;
                    this.isRootIot = isRootIot;
                    this.lastVersion = lastVersion;
                    this.linkEnable = linkEnable;
                    this.manufactorer = manufactorer;
                    this.name = name;
                    this.ownerTel = ownerTel;
                    this.platForm = platForm;
                    this.sourceType = sourceType;
                    this.playInfo = playInfo;
                    this.playToken = playToken;
                    this.siteId = siteId;
                    this.siteName = siteName;
                    this.status = status;
                    this.depositPeriod = depositPeriod;
                    this.depositStartTime = depositStartTime;
                    this.share2CEmail = share2CEmail;
                    this.share2CStatus = share2CStatus;
                    this.shareEndTime = shareEndTime;
                    this.sharePeriod = sharePeriod;
                    this.shareStartTime = shareStartTime;
                    this.streamPort = streamPort;
                    this.timeZone = timeZone;
                    this.timeZoneDesc = timeZoneDesc;
                    this.updateTime = updateTime;
                    this.updateUser = updateUser;
                    this.beginSunTime = beginSunTime;
                    this.beginWeekSunTime = beginWeekSunTime;
                    this.endSunTime = endSunTime;
                    this.endWeekSunTime = endWeekSunTime;
                    this.version = version;
                    this.webStatus = webStatus;
                    this.staStatus = staStatus;
                    this.channelId = channelId;
                    this.channelName = channelName;
                    this.channelMac = channelMac;
                    this.channelIp = channelIp;
                    this.channelModel = channelModel;
                    this.channelCatalog = channelCatalog;
                    // Same unchecked by-reference assignment as channels, here into List<String>.
                    this.deviceMacs = deviceMacs;
                    this.wifiName = wifiName;
                    this.workMode = workMode;
                    this.isFromBridgeList = isFromBridgeList;
                    this.sid = sid;
               }

               public String getAbility() {
                    return ability;
               }

               public String getAbnormalCode() {
                    return abnormalCode;
               }

               public int getAccessSource() {
                    return accessSource;
               }

               public String getAppId() {
                    return appId;
               }

               public String getAreaDesc() {
                    return areaDesc;
               }

               public int getAreaIndex() {
                    return areaIndex;
               }

               public String getBaseline() {
                    return baseline;
               }

               public String getBrand() {
                    return brand;
               }

               public boolean getCanBeUpgrade() {
                    return canBeUpgrade;
               }

               public boolean getChargePermissionBoolean() {
                    return chargePermissionBoolean;
               }

               /**
                * Returns the stored list or null. Elements are cast to ChannelsBean only when read
                * through this typed view.
                */
               public List<ChannelsBean> getChannels() {
                    return channels;
               }

               public boolean getChargeFlag() {
                    return chargeFlag;
               }

               public String getCompanyId() {
                    return companyId;
               }

               public long getCreateTime() {
                    return createTime;
               }

               public String getCreateUser() {
                    return createUser;
               }

               public boolean getDevAbnormalAbility() {
                    return devAbnormalAbility;
               }

               public String getDevIp() {
                    return devIp;
               }

               public String getDevMac() {
                    return devMac;
               }

               public String getDevMacLowerStr() {
                    return devMacLowerStr;
               }

               public int getDevSource() {
                    return devSource;
               }

               public int getDeviceStatus() {
                    return deviceStatus;
               }

               public int getCustomerType() {
                    return customerType;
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

               public String getDeviceSubCatalog() {
                    return deviceSubCatalog;
               }

               public String getDeviceId() {
                    return deviceId;
               }

               public String getDeviceModel() {
                    return deviceModel;
               }

               public boolean getDstEnable() {
                    return dstEnable;
               }

               public int getEncryptMode() {
                    return encryptMode;
               }

               public String getId() {
                    return id;
               }

               /**
                * Returns the raw int as stored; callers interpret the value themselves.
                */
               public int getIsRootIot() {
                    return isRootIot;
               }

               public String getLastVersion() {
                    return lastVersion;
               }

               public boolean getLinkEnable() {
                    return linkEnable;
               }

               public String getManufactorer() {
                    return manufactorer;
               }

               public String getName() {
                    return name;
               }

               public String getOwnerTel() {
                    return ownerTel;
               }

               public int getPlatForm() {
                    return platForm;
               }

               public String getSourceType() {
                    return sourceType;
               }

               public String getPlayInfo() {
                    return playInfo;
               }

               public String getPlayToken() {
                    return playToken;
               }

               public String getSiteId() {
                    return siteId;
               }

               public String getSiteName() {
                    return siteName;
               }

               public int getStatus() {
                    return status;
               }

               public int getDepositPeriod() {
                    return depositPeriod;
               }

               public long getDepositStartTime() {
                    return depositStartTime;
               }

               public String getShare2CEmail() {
                    return share2CEmail;
               }

               public boolean getShare2CStatus() {
                    return share2CStatus;
               }

               public long getShareEndTime() {
                    return shareEndTime;
               }

               public int getSharePeriod() {
                    return sharePeriod;
               }

               public long getShareStartTime() {
                    return shareStartTime;
               }

               public int getStreamPort() {
                    return streamPort;
               }

               public int getTimeZone() {
                    return timeZone;
               }

               public String getTimeZoneDesc() {
                    return timeZoneDesc;
               }

               public long getUpdateTime() {
                    return updateTime;
               }

               public String getUpdateUser() {
                    return updateUser;
               }

               public String getBeginSunTime() {
                    return beginSunTime;
               }

               public String getBeginWeekSunTime() {
                    return beginWeekSunTime;
               }

               public String getEndSunTime() {
                    return endSunTime;
               }

               public String getEndWeekSunTime() {
                    return endWeekSunTime;
               }

               public String getVersion() {
                    return version;
               }

               public String getWebStatus() {
                    return webStatus;
               }

               public boolean getStaStatus() {
                    return staStatus;
               }

               public String getChannelId() {
                    return channelId;
               }

               public String getChannelName() {
                    return channelName;
               }

               public String getChannelMac() {
                    return channelMac;
               }

               public String getChannelIp() {
                    return channelIp;
               }

               public String getChannelModel() {
                    return channelModel;
               }

               public String getChannelCatalog() {
                    return channelCatalog;
               }

               /**
                * Returns the stored list itself, not a copy, or null if it was never set.
                */
               public List<String> getDeviceMacs() {
                    return deviceMacs;
               }

               public String getWifiName() {
                    return wifiName;
               }

               public int getWorkMode() {
                    return workMode;
               }

               /**
                * Accessor named from the field as written, with get prepended to the is prefix.
                */
               public boolean getIsFromBridgeList() {
                    return isFromBridgeList;
               }

               public String getSid() {
                    return sid;
               }
    
               /**
                * Same logic as DataBean.listToString, used here for channels and deviceMacs.
                * Changing the format in only one of the two methods would make nested lists print
                * differently from the outer list.
                */
               public String listToString(List list){
                    // Null and empty lists both yield "[]". This keeps the trailing-comma delete
                    // from ever running on a buffer that holds only the opening bracket.
                    if(list == null || list.size() == 0){
                         return "[]";
                    }
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    // Appends each element's toString and a comma. A null entry, for example in
                    // deviceMacs, throws NullPointerException here.
                    for (Object o : list) {
                         sb.append(o.toString()).append(",");
                    }
                    // drop the trailing separator
                    sb.delete(sb.length() - 1, sb.length());
                    // Example with deviceMacs holding "m1" and "m2": the buffer grows to
                    // "[m1,m2,", the trailing comma is removed, and "[m1,m2]" is returned.
                    return sb.append("]").toString();
               }
    
               public void setAbility(String ability) {
                    this.ability = ability;
               }
    
               public void setAbnormalCode(String abnormalCode) {
                    this.abnormalCode = abnormalCode;
               }
    
               public void setAccessSource(int accessSource) {
                    this.accessSource = accessSource;
               }
    
               public void setAppId(String appId) {
                    this.appId = appId;
               }
    
               public void setAreaDesc(String areaDesc) {
                    this.areaDesc = areaDesc;
               }
    
               public void setAreaIndex(int areaIndex) {
                    this.areaIndex = areaIndex;
               }
    
               public void setBaseline(String baseline) {
                    this.baseline = baseline;
               }
    
               public void setBrand(String brand) {
                    this.brand = brand;
               }
    
               public void setCanBeUpgrade(boolean canBeUpgrade) {
                    this.canBeUpgrade = canBeUpgrade;
               }
    
               public void setChargePermissionBoolean(boolean chargePermissionBoolean) {
                    this.chargePermissionBoolean = chargePermissionBoolean;
               }
    
               /**
                * Raw List, stored without copying. Passing null is allowed and later prints as
                * channels:[].
                */
               public void setChannels(List channels) {
                    this.channels = channels;
               }
    
               public void setChargeFlag(boolean chargeFlag) {
                    this.chargeFlag = chargeFlag;
               }
    
               public void setCompanyId(String companyId) {
                    this.companyId = companyId;
               }
    
               public void setCreateTime(long createTime) {
                    this.createTime = createTime;
               }
    
               public void setCreateUser(String createUser) {
                    this.createUser = createUser;
               }
    
               public void setDevAbnormalAbility(boolean devAbnormalAbility) {
                    this.devAbnormalAbility = devAbnormalAbility;
               }
    
               public void setDevIp(String devIp) {
                    this.devIp = devIp;
               }
    
               public void setDevMac(String devMac) {
                    this.devMac = devMac;
               }
    
               /**
                * Only this field changes. devMac is left as it was even if the two no longer
                * correspond.
                */
               public void setDevMacLowerStr(String devMacLowerStr) {
                    this.devMacLowerStr = devMacLowerStr;
               }
    
               public void setDevSource(int devSource) {
                    this.devSource = devSource;
               }
    
               public void setDeviceStatus(int deviceStatus) {
                    this.deviceStatus = deviceStatus;
               }
    
               public void setCustomerType(int customerType) {
                    this.customerType = customerType;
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
    
               public void setDeviceSubCatalog(String deviceSubCatalog) {
                    this.deviceSubCatalog = deviceSubCatalog;
               }
    
               public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
               }
    
               public void setDeviceModel(String deviceModel) {
                    this.deviceModel = deviceModel;
               }
    
               public void setDstEnable(boolean dstEnable) {
                    this.dstEnable = dstEnable;
               }
    
               public void setEncryptMode(int encryptMode) {
                    this.encryptMode = encryptMode;
               }
    
               public void setId(String id) {
                    this.id = id;
               }
    
               public void setIsRootIot(int isRootIot) {
                    this.isRootIot = isRootIot;
               }
    
               public void setLastVersion(String lastVersion) {
                    this.lastVersion = lastVersion;
               }
    
               public void setLinkEnable(boolean linkEnable) {
                    this.linkEnable = linkEnable;
               }
    
               public void setManufactorer(String manufactorer) {
                    this.manufactorer = manufactorer;
               }
    
               public void setName(String name) {
                    this.name = name;
               }
    
               public void setOwnerTel(String ownerTel) {
                    this.ownerTel = ownerTel;
               }
    
               public void setPlatForm(int platForm) {
                    this.platForm = platForm;
               }
    
               public void setSourceType(String sourceType) {
                    this.sourceType = sourceType;
               }
    
               public void setPlayInfo(String playInfo) {
                    this.playInfo = playInfo;
               }
    
               public void setPlayToken(String playToken) {
                    this.playToken = playToken;
               }
    
               public void setSiteId(String siteId) {
                    this.siteId = siteId;
               }
    
               public void setSiteName(String siteName) {
                    this.siteName = siteName;
               }
    
               public void setStatus(int status) {
                    this.status = status;
               }
    
               public void setDepositPeriod(int depositPeriod) {
                    this.depositPeriod = depositPeriod;
               }
    
               public void setDepositStartTime(long depositStartTime) {
                    this.depositStartTime = depositStartTime;
               }
    
               public void setShare2CEmail(String share2CEmail) {
                    this.share2CEmail = share2CEmail;
               }
    
               public void setShare2CStatus(boolean share2CStatus) {
                    this.share2CStatus = share2CStatus;
               }
    
               public void setShareEndTime(long shareEndTime) {
                    this.shareEndTime = shareEndTime;
               }
    
               public void setSharePeriod(int sharePeriod) {
                    this.sharePeriod = sharePeriod;
               }
    
               public void setShareStartTime(long shareStartTime) {
                    this.shareStartTime = shareStartTime;
               }
    
               public void setStreamPort(int streamPort) {
                    this.streamPort = streamPort;
               }
    
               public void setTimeZone(int timeZone) {
                    this.timeZone = timeZone;
               }
    
               public void setTimeZoneDesc(String timeZoneDesc) {
                    this.timeZoneDesc = timeZoneDesc;
               }
    
               public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
               }
    
               public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
               }
    
               public void setBeginSunTime(String beginSunTime) {
                    this.beginSunTime = beginSunTime;
               }
    
               public void setBeginWeekSunTime(String beginWeekSunTime) {
                    this.beginWeekSunTime = beginWeekSunTime;
               }
    
               public void setEndSunTime(String endSunTime) {
                    this.endSunTime = endSunTime;
               }
    
               public void setEndWeekSunTime(String endWeekSunTime) {
                    this.endWeekSunTime = endWeekSunTime;
               }
    
               public void setVersion(String version) {
                    this.version = version;
               }
    
               public void setWebStatus(String webStatus) {
                    this.webStatus = webStatus;
               }
    
               public void setStaStatus(boolean staStatus) {
                    this.staStatus = staStatus;
               }
    
               public void setChannelId(String channelId) {
                    this.channelId = channelId;
               }
    
               public void setChannelName(String channelName) {
                    this.channelName = channelName;
               }
    
               public void setChannelMac(String channelMac) {
                    this.channelMac = channelMac;
               }
    
               public void setChannelIp(String channelIp) {
                    this.channelIp = channelIp;
               }
    
               public void setChannelModel(String channelModel) {
                    this.channelModel = channelModel;
               }
    
               public void setChannelCatalog(String channelCatalog) {
                    this.channelCatalog = channelCatalog;
               }
    
               /**
                * Raw List stored by reference. Callers must ensure the elements are Strings and
                * not null if toString will be called.
                */
               public void setDeviceMacs(List deviceMacs) {
                    this.deviceMacs = deviceMacs;
               }
    
               public void setWifiName(String wifiName) {
                    this.wifiName = wifiName;
               }
    
               public void setWorkMode(int workMode) {
                    this.workMode = workMode;
               }
    
               public void setIsFromBridgeList(boolean isFromBridgeList) {
                    this.isFromBridgeList = isFromBridgeList;
               }
    
               public void setSid(String sid) {
                    this.sid = sid;
               }

               /**
                * Prints every field in declaration order. Only channels and deviceMacs go through
                * listToString, so those two show [] when null, while every other null reference
                * prints as null.
                */
               @Override
               public String toString() {
                    // Example for a record from the no-argument constructor: the text begins
                    // {ability:null,abnormalCode:null,accessSource:0, and includes channels:[] and
                    // deviceMacs:[], then ends with isFromBridgeList:false,sid:null}.
                    return "{" +
                            "ability:" + ability +
                            ",abnormalCode:" + abnormalCode +
                            ",accessSource:" + accessSource +
                            ",appId:" + appId +
                            ",areaDesc:" + areaDesc +
                            ",areaIndex:" + areaIndex +
                            ",baseline:" + baseline +
                            ",brand:" + brand +
                            ",canBeUpgrade:" + canBeUpgrade +
                            ",chargePermissionBoolean:" + chargePermissionBoolean +
                            ",channels:" + listToString(channels) +
                            ",chargeFlag:" + chargeFlag +
                            ",companyId:" + companyId +
                            ",createTime:" + createTime +
                            ",createUser:" + createUser +
                            ",devAbnormalAbility:" + devAbnormalAbility +
                            ",devIp:" + devIp +
                            ",devMac:" + devMac +
                            ",devMacLowerStr:" + devMacLowerStr +
                            ",devSource:" + devSource +
                            ",deviceStatus:" + deviceStatus +
                            ",customerType:" + customerType +
                            ",devSubType:" + devSubType +
                            ",devType:" + devType +
                            ",deviceCatalog:" + deviceCatalog +
                            ",deviceSubCatalog:" + deviceSubCatalog +
                            ",deviceId:" + deviceId +
                            ",deviceModel:" + deviceModel +
                            ",dstEnable:" + dstEnable +
                            ",encryptMode:" + encryptMode +
                            ",id:" + id +
                            ",isRootIot:" + isRootIot +
                            ",lastVersion:" + lastVersion +
                            ",linkEnable:" + linkEnable +
                            ",manufactorer:" + manufactorer +
                            ",name:" + name +
                            ",ownerTel:" + ownerTel +
                            ",platForm:" + platForm +
                            ",sourceType:" + sourceType +
                            ",playInfo:" + playInfo +
                            ",playToken:" + playToken +
                            ",siteId:" + siteId +
                            ",siteName:" + siteName +
                            ",status:" + status +
                            ",depositPeriod:" + depositPeriod +
                            ",depositStartTime:" + depositStartTime +
                            ",share2CEmail:" + share2CEmail +
                            ",share2CStatus:" + share2CStatus +
                            ",shareEndTime:" + shareEndTime +
                            ",sharePeriod:" + sharePeriod +
                            ",shareStartTime:" + shareStartTime +
                            ",streamPort:" + streamPort +
                            ",timeZone:" + timeZone +
                            ",timeZoneDesc:" + timeZoneDesc +
                            ",updateTime:" + updateTime +
                            ",updateUser:" + updateUser +
                            ",beginSunTime:" + beginSunTime +
                            ",beginWeekSunTime:" + beginWeekSunTime +
                            ",endSunTime:" + endSunTime +
                            ",endWeekSunTime:" + endWeekSunTime +
                            ",version:" + version +
                            ",webStatus:" + webStatus +
                            ",staStatus:" + staStatus +
                            ",channelId:" + channelId +
                            ",channelName:" + channelName +
                            ",channelMac:" + channelMac +
                            ",channelIp:" + channelIp +
                            ",channelModel:" + channelModel +
                            ",channelCatalog:" + channelCatalog +
                            ",deviceMacs:" + listToString(deviceMacs) +
                            ",wifiName:" + wifiName +
                            ",workMode:" + workMode +
                            ",isFromBridgeList:" + isFromBridgeList +
                            ",sid:" + sid +
                            '}';
               }

               /**
                * Every field starts at its Java default: null for references, 0 for numbers, false
                * for booleans.
                */
               public PageDataBean() {}

               /**
                * Static nested record for one element of a PageDataBean's channels list. It holds
                * 29 mutable public fields and no lists, so its toString needs no listToString.
                */
               public static class ChannelsBean implements Serializable {
                    /**
                     * Fields are declared in a different order from the constructor parameters.
                     * Here unitType and isLimit come first, while the constructor takes them 23rd
                     * and 19th, so construction code must follow the parameter list, not this
                     * field list.
                     */
                    public int unitType;
                    public int isLimit;
                    public String channelAbility;
                    public String channelCatalog;
                    public String channelId;
                    public String channelIp;
                    public String channelMac;
                    public String channelModel;
                    public String channelName;
                    public String channelPicUrl;
                    public String channelRemark;
                    public String channelSn;
                    public int channelType;
                    public String companyId;
                    public long createTime;
                    public String createUser;
                    public int devSource;
                    public String deviceId;
                    /**
                     * Primitive boolean that starts false, with accessors getEncrypt and
                     * setEncrypt.
                     */
                    public boolean encrypt;
                    public int h;
                    public String id;
                    public int onlineStatus;
                    public String playToken;
                    public int unitSeq;
                    public long updateTime;
                    public String updateUser;
                    public int v;
                    public int z;
                    public String access;
    
                    /**
                     * Assigns all 29 arguments unchanged. Adjacent int parameters, such as isLimit
                     * with onlineStatus, unitSeq with unitType, and the three ints v, z and
                     * devSource, compile in any order, so a swap stores values in the wrong fields
                     * silently.
                     */
                    public ChannelsBean(String channelAbility, String channelId, String channelSn, String channelCatalog, String channelModel, String channelName, String channelPicUrl, String channelRemark, int channelType, String companyId, long createTime, String createUser, String deviceId, boolean encrypt, String channelIp, String channelMac, int h, String id, int isLimit, int onlineStatus, String playToken, int unitSeq, int unitType, long updateTime, String updateUser, int v, int z, int devSource, String access) {
                         this.channelAbility = channelAbility;
                         this.channelId = channelId;
                         this.channelSn = channelSn;
                         this.channelCatalog = channelCatalog;
                         this.channelModel = channelModel;
                         this.channelName = channelName;
                         this.channelPicUrl = channelPicUrl;
                         this.channelRemark = channelRemark;
                         this.channelType = channelType;
                         this.companyId = companyId;
                         this.createTime = createTime;
                         this.createUser = createUser;
                         this.deviceId = deviceId;
                         this.encrypt = encrypt;
                         this.channelIp = channelIp;
                         this.channelMac = channelMac;
                         this.h = h;
                         this.id = id;
                         this.isLimit = isLimit;
                         this.onlineStatus = onlineStatus;
                         this.playToken = playToken;
                         this.unitSeq = unitSeq;
                         this.unitType = unitType;
                         this.updateTime = updateTime;
                         this.updateUser = updateUser;
                         this.v = v;
                         this.z = z;
                         this.devSource = devSource;
                         this.access = access;
                    }

                    /**
                     * Getters in this class return the stored values directly. Reference fields
                     * may be null.
                     */
                    public String getChannelAbility() {
                         return channelAbility;
                    }

                    public String getChannelId() {
                         return channelId;
                    }

                    public String getChannelSn() {
                         return channelSn;
                    }

                    public String getChannelCatalog() {
                         return channelCatalog;
                    }

                    public String getChannelModel() {
                         return channelModel;
                    }

                    public String getChannelName() {
                         return channelName;
                    }

                    public String getChannelPicUrl() {
                         return channelPicUrl;
                    }

                    public String getChannelRemark() {
                         return channelRemark;
                    }

                    public int getChannelType() {
                         return channelType;
                    }

                    public String getCompanyId() {
                         return companyId;
                    }

                    public long getCreateTime() {
                         return createTime;
                    }

                    public String getCreateUser() {
                         return createUser;
                    }

                    public String getDeviceId() {
                         return deviceId;
                    }

                    /**
                     * Uses the get prefix for a boolean, matching the other beans in this tree.
                     */
                    public boolean getEncrypt() {
                         return encrypt;
                    }

                    public String getChannelIp() {
                         return channelIp;
                    }

                    public String getChannelMac() {
                         return channelMac;
                    }

                    public int getH() {
                         return h;
                    }

                    public String getId() {
                         return id;
                    }

                    public int getIsLimit() {
                         return isLimit;
                    }

                    public int getOnlineStatus() {
                         return onlineStatus;
                    }

                    public String getPlayToken() {
                         return playToken;
                    }

                    public int getUnitSeq() {
                         return unitSeq;
                    }

                    public int getUnitType() {
                         return unitType;
                    }

                    public long getUpdateTime() {
                         return updateTime;
                    }

                    public String getUpdateUser() {
                         return updateUser;
                    }

                    public int getV() {
                         return v;
                    }

                    public int getZ() {
                         return z;
                    }

                    public int getDevSource() {
                         return devSource;
                    }

                    public String getAccess() {
                         return access;
                    }

                    /**
                     * Setters in this class assign without checks and accept null for every String
                     * field.
                     */
                    public void setChannelAbility(String channelAbility) {
                         this.channelAbility = channelAbility;
                    }

                    public void setChannelId(String channelId) {
                         this.channelId = channelId;
                    }

                    public void setChannelSn(String channelSn) {
                         this.channelSn = channelSn;
                    }

                    public void setChannelCatalog(String channelCatalog) {
                         this.channelCatalog = channelCatalog;
                    }

                    public void setChannelModel(String channelModel) {
                         this.channelModel = channelModel;
                    }

                    public void setChannelName(String channelName) {
                         this.channelName = channelName;
                    }

                    public void setChannelPicUrl(String channelPicUrl) {
                         this.channelPicUrl = channelPicUrl;
                    }

                    public void setChannelRemark(String channelRemark) {
                         this.channelRemark = channelRemark;
                    }

                    public void setChannelType(int channelType) {
                         this.channelType = channelType;
                    }

                    public void setCompanyId(String companyId) {
                         this.companyId = companyId;
                    }

                    public void setCreateTime(long createTime) {
                         this.createTime = createTime;
                    }

                    public void setCreateUser(String createUser) {
                         this.createUser = createUser;
                    }

                    public void setDeviceId(String deviceId) {
                         this.deviceId = deviceId;
                    }

                    public void setEncrypt(boolean encrypt) {
                         this.encrypt = encrypt;
                    }

                    public void setChannelIp(String channelIp) {
                         this.channelIp = channelIp;
                    }

                    public void setChannelMac(String channelMac) {
                         this.channelMac = channelMac;
                    }

                    public void setH(int h) {
                         this.h = h;
                    }

                    public void setId(String id) {
                         this.id = id;
                    }

                    public void setIsLimit(int isLimit) {
                         this.isLimit = isLimit;
                    }

                    public void setOnlineStatus(int onlineStatus) {
                         this.onlineStatus = onlineStatus;
                    }

                    public void setPlayToken(String playToken) {
                         this.playToken = playToken;
                    }

                    public void setUnitSeq(int unitSeq) {
                         this.unitSeq = unitSeq;
                    }

                    public void setUnitType(int unitType) {
                         this.unitType = unitType;
                    }

                    public void setUpdateTime(long updateTime) {
                         this.updateTime = updateTime;
                    }

                    public void setUpdateUser(String updateUser) {
                         this.updateUser = updateUser;
                    }

                    public void setV(int v) {
                         this.v = v;
                    }

                    public void setZ(int z) {
                         this.z = z;
                    }

                    public void setDevSource(int devSource) {
                         this.devSource = devSource;
                    }

                    public void setAccess(String access) {
                         this.access = access;
                    }

                    /**
                     * Writes fields in constructor parameter order rather than declaration order,
                     * with no quoting.
                     */
                    @Override
                    public String toString() {
                         // Example for an instance from the no-argument constructor: it begins
                         // {channelAbility:null,channelId:null, shows channelType:0 and
                         // encrypt:false, and ends with devSource:0,access:null}.
                         return "{" +
                                 "channelAbility:" + channelAbility +
                                 ",channelId:" + channelId +
                                 ",channelSn:" + channelSn +
                                 ",channelCatalog:" + channelCatalog +
                                 ",channelModel:" + channelModel +
                                 ",channelName:" + channelName +
                                 ",channelPicUrl:" + channelPicUrl +
                                 ",channelRemark:" + channelRemark +
                                 ",channelType:" + channelType +
                                 ",companyId:" + companyId +
                                 ",createTime:" + createTime +
                                 ",createUser:" + createUser +
                                 ",deviceId:" + deviceId +
                                 ",encrypt:" + encrypt +
                                 ",channelIp:" + channelIp +
                                 ",channelMac:" + channelMac +
                                 ",h:" + h +
                                 ",id:" + id +
                                 ",isLimit:" + isLimit +
                                 ",onlineStatus:" + onlineStatus +
                                 ",playToken:" + playToken +
                                 ",unitSeq:" + unitSeq +
                                 ",unitType:" + unitType +
                                 ",updateTime:" + updateTime +
                                 ",updateUser:" + updateUser +
                                 ",v:" + v +
                                 ",z:" + z +
                                 ",devSource:" + devSource +
                                 ",access:" + access +
                                 '}';
                    }

                    /**
                     * Leaves every field at its Java default, so the channel prints with null
                     * strings and zero numbers until values are set.
                     */
                    public ChannelsBean() {}
               }
          }
     }
}
