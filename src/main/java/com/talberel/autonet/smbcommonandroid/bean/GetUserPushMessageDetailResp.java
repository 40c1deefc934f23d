/*
 * Holds the response for one push message's detail as plain serializable beans. The outer envelope
 * carries success, code, errMsg and a DataBean. DataBean holds the message fields, one
 * ShareDeviceChannelInfoBean and a list of TransferDeviceMsgListBean entries, and
 * ShareDeviceChannelInfoBean in turn holds device strings and three channel lists. An instance is
 * either built through a positional constructor or created empty and then filled through its
 * public fields or setters, and both paths write the same fields. The toString methods nest: each
 * level prints its child objects and passes its lists through listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here ties success to code or errMsg; each value is stored as given. When built with the
 * no-argument constructor, data stays null until it is assigned.
 */
@Keep
public class GetUserPushMessageDetailResp implements Serializable
{

    public int code;

    public DataBean data;

    public String errMsg;

    public boolean success;

    /**
     * Takes success first, although the fields are declared alphabetically. The four parameters
     * have four different types, so passing them in the wrong order fails to compile, unlike the
     * longer all-String bean constructors below.
     */
    public GetUserPushMessageDetailResp(boolean success, int code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
     * Prints brace-wrapped key:value pairs with no quoting or escaping, so the output is log text,
     * not JSON. An empty instance with only success set to true prints
     * {success:true,code:0,errMsg:null,data:null}, because append(Object) writes null as the word
     * null.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("{success:")
                .append(success)
                .append(",code:")
                .append(code)
                .append(",errMsg:")
                .append(errMsg)
                .append(",data:")
                .append(data)
                .append("}")
                .toString();
    }

    @Keep
    public GetUserPushMessageDetailResp()
    {
    }

    /**
     * Message detail payload. Every value is stored as given with no parsing, so time and
     * timestamp stay strings, and msgId is the only numeric field.
     */
    @Keep
    public static class DataBean implements Serializable {

        public String channelId;

        public String content;

        public String contentExt;

        public String contentH5Url;

        public String deviceId;

        public String i18nCustomKey;

        public String i18nCustomKeyExt;

        /**
         * Being a long, this defaults to 0 rather than null when it is never set, so an absent id
         * cannot be told apart from an explicit zero.
         */
        public long msgId;

        public String msgSubType;

        /**
         * Printed through its own toString, which nests three list renderings. A null value prints
         * as shareDeviceChannelInfo:null rather than as an empty object.
         */
        public ShareDeviceChannelInfoBean shareDeviceChannelInfo;

        public String templateParam;

        public String time;

        public String timestamp;

        public String title;

        /**
         * The constructor and setTransferDeviceMsgList take a raw List and store the same
         * reference without copying. The caller's list and this field are therefore one object,
         * and later changes to either show in both.
         */
        public List<TransferDeviceMsgListBean> transferDeviceMsgList;

        public String type;

        /**
         * One entry of transferDeviceMsgList, holding five device strings. It holds no reference
         * back to the DataBean that lists it.
         */
        @Keep
        public static class TransferDeviceMsgListBean implements Serializable {

            public String deviceCatalog;

            public String deviceId;

            public String deviceModel;

            public String deviceName;

            public String hwId;

            /**
             * Parameter order matches the field declaration order here. That is not true of the
             * other constructors in this file, so check each one before calling it positionally.
             */
            public TransferDeviceMsgListBean(String deviceCatalog, String deviceId, String deviceModel, String deviceName, String hwId) {
                this.deviceCatalog = deviceCatalog;
                this.deviceId = deviceId;
                this.deviceModel = deviceModel;
                this.deviceName = deviceName;
                this.hwId = hwId;
            }

            public String getDeviceCatalog() {
                return deviceCatalog;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getHwId() {
                return hwId;
            }

            public void setDeviceCatalog(String deviceCatalog) {
                this.deviceCatalog = deviceCatalog;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setHwId(String hwId) {
                this.hwId = hwId;
            }

            /**
             * Prints the five fields in constructor order. An empty entry gives
             * {deviceCatalog:null,deviceId:null,deviceModel:null,deviceName:null,hwId:null}, and
             * DataBean.listToString joins such strings with commas.
             */
            @Override
            public String toString() {
                return new StringBuilder().append("{deviceCatalog:")
                        .append(deviceCatalog)
                        .append(",deviceId:")
                        .append(deviceId)
                        .append(",deviceModel:")
                        .append(deviceModel)
                        .append(",deviceName:")
                        .append(deviceName)
                        .append(",hwId:")
                        .append(hwId)
                        .append("}")
                        .toString();
            }

            @Keep
            public TransferDeviceMsgListBean() {

            }
        }

        /**
         * All sixteen parameters are positional, and thirteen of them are Strings. Their order
         * (channelId, contentH5Url, timestamp, content, …) is unrelated to the field declarations,
         * so swapping two String arguments still compiles but stores the values in the wrong
         * fields. The transfer list is kept by reference.
         */
        public DataBean(String channelId, String contentH5Url, String timestamp, String content, String contentExt, String deviceId, long msgId, String time, String title, String type, String templateParam, String msgSubType, String i18nCustomKey, String i18nCustomKeyExt, ShareDeviceChannelInfoBean shareDeviceChannelInfo, List transferDeviceMsgList) {
            this.channelId = channelId;
            this.contentH5Url = contentH5Url;
            this.timestamp = timestamp;
            this.content = content;
            this.contentExt = contentExt;
            this.deviceId = deviceId;
            this.msgId = msgId;
            this.time = time;
            this.title = title;
            this.type = type;
            this.templateParam = templateParam;
            this.msgSubType = msgSubType;
            this.i18nCustomKey = i18nCustomKey;
            this.i18nCustomKeyExt = i18nCustomKeyExt;
            this.shareDeviceChannelInfo = shareDeviceChannelInfo;
            this.transferDeviceMsgList = transferDeviceMsgList;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getContent() {
            return content;
        }

        public String getContentExt() {
            return contentExt;
        }

        public String getContentH5Url() {
            return contentH5Url;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getI18nCustomKey() {
            return i18nCustomKey;
        }

        public String getI18nCustomKeyExt() {
            return i18nCustomKeyExt;
        }

        public long getMsgId() {
            return msgId;
        }

        public String getMsgSubType() {
            return msgSubType;
        }

        public ShareDeviceChannelInfoBean getShareDeviceChannelInfo() {
            return shareDeviceChannelInfo;
        }

        public String getTemplateParam() {
            return templateParam;
        }

        public String getTime() {
            return time;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }

        public List<TransferDeviceMsgListBean> getTransferDeviceMsgList() {
            return transferDeviceMsgList;
        }

        public String getType() {
            return type;
        }

        /**
         * Joins the list into bracketed text. It appends each element's toString followed by a
         * comma, then deletes the last character to drop the final comma. For example, two entries
         * printing {a} and {b} give [{a},{b}]. A null element makes o.toString() throw
         * NullPointerException.
         */
        public String listToString(List list) {
            // This early return is what keeps an empty list correct. Without it the buffer would
            // hold only "[", the delete would remove that bracket, and the result would be "]"
            // instead of "[]". A null list also ends here instead of failing in the loop.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString())
                        .append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentExt(String contentExt) {
            this.contentExt = contentExt;
        }

        public void setContentH5Url(String contentH5Url) {
            this.contentH5Url = contentH5Url;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setI18nCustomKey(String i18nCustomKey) {
            this.i18nCustomKey = i18nCustomKey;
        }

        public void setI18nCustomKeyExt(String i18nCustomKeyExt) {
            this.i18nCustomKeyExt = i18nCustomKeyExt;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public void setMsgSubType(String msgSubType) {
            this.msgSubType = msgSubType;
        }

        public void setShareDeviceChannelInfo(ShareDeviceChannelInfoBean shareDeviceChannelInfo) {
            this.shareDeviceChannelInfo = shareDeviceChannelInfo;
        }

        public void setTemplateParam(String templateParam) {
            this.templateParam = templateParam;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the given reference without copying it. Passing null makes toString print
         * transferDeviceMsgList:[], because listToString treats null and empty alike.
         */
        public void setTransferDeviceMsgList(List transferDeviceMsgList) {
            this.transferDeviceMsgList = transferDeviceMsgList;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints the fields in constructor order, not declaration order. shareDeviceChannelInfo
         * goes through append(Object), so null prints as null, while the transfer list goes
         * through listToString, so null and empty both print as [].
         */
        @Override
        public String toString() {
            return new StringBuilder().append("{channelId:")
                    .append(channelId)
                    .append(",contentH5Url:")
                    .append(contentH5Url)
                    .append(",timestamp:")
                    .append(timestamp)
                    .append(",content:")
                    .append(content)
                    .append(",contentExt:")
                    .append(contentExt)
                    .append(",deviceId:")
                    .append(deviceId)
                    .append(",msgId:")
                    .append(msgId)
                    .append(",time:")
                    .append(time)
                    .append(",title:")
                    .append(title)
                    .append(",type:")
                    .append(type)
                    .append(",templateParam:")
                    .append(templateParam)
                    .append(",msgSubType:")
                    .append(msgSubType)
                    .append(",i18nCustomKey:")
                    .append(i18nCustomKey)
                    .append(",i18nCustomKeyExt:")
                    .append(i18nCustomKeyExt)
                    .append(",shareDeviceChannelInfo:")
                    .append(shareDeviceChannelInfo)
                    .append(",transferDeviceMsgList:")
                    .append(listToString(transferDeviceMsgList))
                    .append("}")
                    .toString();
        }

        @Keep
        public DataBean() {

        }
    }

    /**
     * Shared-device description: ten strings plus three channel lists. The three list element
     * types have the same five fields but are distinct classes, so each list keeps its own
     * declared element type.
     */
    @Keep
    public static class ShareDeviceChannelInfoBean implements Serializable {

        public String ability;

        public String deviceCatalog;

        public String deviceId;

        public String deviceModel;

        public String deviceName;

        public List<EditAddShareChannelListBean> editAddShareChannelList;

        public List<EditDeleteShareChannelListBean> editDeleteShareChannelList;

        public String hwId;

        public String iconUrl;

        public String messageType;

        public String permission;

        public String permissionExt;

        public List<ShareChannelListBean> shareChannelList;

        /**
         * Same five fields, constructor order and text layout as EditAddShareChannelListBean and
         * ShareChannelListBean. Changing one of them without the others makes their printed forms
         * differ.
         */
        @Keep
        public static class EditDeleteShareChannelListBean implements Serializable {

            public String channelId;

            public String channelName;

            public String permission;

            public String permissionExt;

            public String unitType;

            /**
             * Constructor order is channelId, channelName, unitType, permission, permissionExt,
             * not the alphabetical field order. All five are Strings, so a swapped argument
             * compiles.
             */
            public EditDeleteShareChannelListBean(String channelId, String channelName, String unitType, String permission, String permissionExt) {
                this.channelId = channelId;
                this.channelName = channelName;
                this.unitType = unitType;
                this.permission = permission;
                this.permissionExt = permissionExt;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getPermission() {
                return permission;
            }

            public String getPermissionExt() {
                return permissionExt;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setPermissionExt(String permissionExt) {
                this.permissionExt = permissionExt;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            /**
             * An entry with only channelId set to c1 prints
             * {channelId:c1,channelName:null,unitType:null,permission:null,permissionExt:null}.
             */
            @Override
            public String toString() {
                return new StringBuilder().append("{channelId:")
                        .append(channelId)
                        .append(",channelName:")
                        .append(channelName)
                        .append(",unitType:")
                        .append(unitType)
                        .append(",permission:")
                        .append(permission)
                        .append(",permissionExt:")
                        .append(permissionExt)
                        .append("}")
                        .toString();
            }

            @Keep
            public EditDeleteShareChannelListBean()
            {

            }
        }

        @Keep
        public static class EditAddShareChannelListBean implements Serializable
        {

            public String channelId;

            public String channelName;

            public String permission;

            public String permissionExt;

            public String unitType;

            /**
             * Uses the same parameter order as EditDeleteShareChannelListBean: unitType comes
             * before permission, even though the fields are declared the other way round.
             */
            public EditAddShareChannelListBean(String channelId, String channelName, String unitType, String permission, String permissionExt) {
                this.channelId = channelId;
                this.channelName = channelName;
                this.unitType = unitType;
                this.permission = permission;
                this.permissionExt = permissionExt;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getPermission() {
                return permission;
            }

            public String getPermissionExt() {
                return permissionExt;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setPermissionExt(String permissionExt) {
                this.permissionExt = permissionExt;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            @Override
            public String toString() {
                return new StringBuilder().append("{channelId:")
                        .append(channelId)
                        .append(",channelName:")
                        .append(channelName)
                        .append(",unitType:")
                        .append(unitType)
                        .append(",permission:")
                        .append(permission)
                        .append(",permissionExt:")
                        .append(permissionExt)
                        .append("}")
                        .toString();
            }

            @Keep
            public EditAddShareChannelListBean()
            {

            }
        }

        @Keep
        public static class ShareChannelListBean implements Serializable
        {

            public String channelId;

            public String channelName;

            public String permission;

            public String permissionExt;

            public String unitType;

            /**
             * Same five-String positional order as the two other channel beans, so arguments built
             * for one can be passed to another unchanged.
             */
            public ShareChannelListBean(String channelId, String channelName, String unitType, String permission, String permissionExt) {
                this.channelId = channelId;
                this.channelName = channelName;
                this.unitType = unitType;
                this.permission = permission;
                this.permissionExt = permissionExt;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getPermission() {
                return permission;
            }

            public String getPermissionExt() {
                return permissionExt;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setPermissionExt(String permissionExt) {
                this.permissionExt = permissionExt;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            @Override
            public String toString() {
                return new StringBuilder().append("{channelId:")
                        .append(channelId)
                        .append(",channelName:")
                        .append(channelName)
                        .append(",unitType:")
                        .append(unitType)
                        .append(",permission:")
                        .append(permission)
                        .append(",permissionExt:")
                        .append(permissionExt)
                        .append("}")
                        .toString();
            }

            @Keep
            public ShareChannelListBean()
            {

            }
        }

        /**
         * Thirteen positional parameters, ten of them Strings, starting with messageType rather
         * than the alphabetically first field. The three raw lists are kept by reference in the
         * order shareChannelList, editAddShareChannelList, editDeleteShareChannelList. Passing
         * them out of order still compiles and puts elements of one channel type into a field
         * declared for another.
         */
        public ShareDeviceChannelInfoBean(String messageType, String deviceId, String deviceName, String deviceCatalog, String deviceModel,
                                          String hwId, String ability, String iconUrl, String permission, String permissionExt, List shareChannelList,
                                          List editAddShareChannelList, List editDeleteShareChannelList) {
            this.messageType = messageType;
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.deviceCatalog = deviceCatalog;
            this.deviceModel = deviceModel;
            this.hwId = hwId;
            this.ability = ability;
            this.iconUrl = iconUrl;
            this.permission = permission;
            this.permissionExt = permissionExt;
            this.shareChannelList = shareChannelList;
            this.editAddShareChannelList = editAddShareChannelList;
            this.editDeleteShareChannelList = editDeleteShareChannelList;
        }

        public String getAbility() {
            return ability;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public List<EditAddShareChannelListBean> getEditAddShareChannelList() {
            return editAddShareChannelList;
        }

        public List<EditDeleteShareChannelListBean> getEditDeleteShareChannelList() {
            return editDeleteShareChannelList;
        }

        public String getHwId() {
            return hwId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getPermission() {
            return permission;
        }

        public String getPermissionExt() {
            return permissionExt;
        }

        public List<ShareChannelListBean> getShareChannelList() {
            return shareChannelList;
        }

        /**
         * Uses the same joining as DataBean.listToString and serves all three channel lists here.
         * A null or empty list gives [], and a list with one entry printing {x} gives [{x}] after
         * the trailing comma is deleted.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString())
                        .append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * Stores the raw list reference as given; the three list setters behave alike.
         */
        public void setEditAddShareChannelList(List editAddShareChannelList) {
            this.editAddShareChannelList = editAddShareChannelList;
        }

        public void setEditDeleteShareChannelList(List editDeleteShareChannelList) {
            this.editDeleteShareChannelList = editDeleteShareChannelList;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setPermissionExt(String permissionExt) {
            this.permissionExt = permissionExt;
        }

        public void setShareChannelList(List shareChannelList) {
            this.shareChannelList = shareChannelList;
        }

        /**
         * With all three lists null, the output ends in
         * shareChannelList:[],editAddShareChannelList:[],editDeleteShareChannelList:[], since
         * listToString maps null to []. The string fields print null when unset.
         */
        @Override
        public String toString() {
            return new StringBuilder().append("{messageType:")
                    .append(messageType)
                    .append(",deviceId:")
                    .append(deviceId)
                    .append(",deviceName:")
                    .append(deviceName)
                    .append(",deviceCatalog:")
                    .append(deviceCatalog)
                    .append(",deviceModel:")
                    .append(deviceModel)
                    .append(",hwId:")
                    .append(hwId)
                    .append(",ability:")
                    .append(ability)
                    .append(",iconUrl:")
                    .append(iconUrl)
                    .append(",permission:")
                    .append(permission)
                    .append(",permissionExt:")
                    .append(permissionExt)
                    .append(",shareChannelList:")
                    .append(listToString(shareChannelList))
                    .append(",editAddShareChannelList:")
                    .append(listToString(editAddShareChannelList))
                    .append(",editDeleteShareChannelList:")
                    .append(listToString(editDeleteShareChannelList))
                    .append("}")
                    .toString();
        }

        @Keep
        public ShareDeviceChannelInfoBean()
        {

        }
    }
}
