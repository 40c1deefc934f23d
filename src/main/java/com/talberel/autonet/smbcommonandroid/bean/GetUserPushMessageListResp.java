/*
 * Holds the response for a push message list, using the same success, code, errMsg and data
 * envelope as the detail response. Here data wraps a list of MessagesBean entries, and each entry
 * carries a list of DeviceInfoBean objects holding one device id. Instances come from positional
 * constructors, or from @Keep no-argument constructors followed by field or setter writes.
 * toString nests from the envelope to data to each message, and listToString prints null and empty
 * lists alike as [].
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The four fields have four distinct types, so arguments passed to the constructor in the wrong
 * order fail to compile. No check links success to code or errMsg.
 */
@Keep
public class GetUserPushMessageListResp implements Serializable
{

    public int code;

    public DataBean data;

    public String errMsg;

    public boolean success;

    public GetUserPushMessageListResp(boolean success, int code, String errMsg, DataBean data) {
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
     * An empty instance prints {success:false,code:0,errMsg:null,data:null}. When data is set, its
     * own toString expands the message list inline.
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
    public GetUserPushMessageListResp()
    {
    }

    /**
     * Wraps only the messages list. Its toString uses listToString, so a missing list prints
     * {messages:[]} rather than null.
     */
    @Keep
    public static class DataBean implements Serializable {

        public List<MessagesBean> messages;

        /**
         * One list entry. Unlike the detail payload, type is an int here, and readStatus and
         * specialShow are ints, all of which default to 0 when they are never set.
         */
        @Keep
        public static class MessagesBean implements Serializable {

            public String contentH5Url;

            public List<DeviceInfoBean> deviceInfo;

            public String i18nCustomKey;

            public String messageStatus;

            public long msgId;

            public String msgSubType;

            public String msgType;

            public int readStatus;

            public int specialShow;

            public String templateParam;

            public String time;

            public String timestamp;

            public String title;

            public int type;

            /**
             * Single-field entry whose toString prints {deviceId:…}. Through listToString, two
             * entries a and b print [{deviceId:a},{deviceId:b}].
             */
            @Keep
            public static class DeviceInfoBean implements Serializable {

                public String deviceId;

                /**
                 * Stores the id as given; null is kept and prints as deviceId:null.
                 */
                public DeviceInfoBean(String deviceId) {
                    this.deviceId = deviceId;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                @Override
                public String toString() {
                    return new StringBuilder().append("{deviceId:")
                            .append(deviceId)
                            .append("}")
                            .toString();
                }

                @Keep
                public DeviceInfoBean()
                {

                }
            }

            /**
             * Fourteen positional parameters, nine Strings and three ints, in an order unrelated
             * to the declarations. Swapping readStatus and specialShow, or any two Strings, still
             * compiles. deviceInfo is a raw List kept by reference.
             */
            public MessagesBean(long msgId, String msgType, String time, String timestamp, String title, int type, String contentH5Url, String msgSubType, int readStatus, String messageStatus, String templateParam, int specialShow, List deviceInfo, String i18nCustomKey) {
                this.msgId = msgId;
                this.msgType = msgType;
                this.time = time;
                this.timestamp = timestamp;
                this.title = title;
                this.type = type;
                this.contentH5Url = contentH5Url;
                this.msgSubType = msgSubType;
                this.readStatus = readStatus;
                this.messageStatus = messageStatus;
                this.templateParam = templateParam;
                this.specialShow = specialShow;
                this.deviceInfo = deviceInfo;
                this.i18nCustomKey = i18nCustomKey;
            }

            public String getContentH5Url() {
                return contentH5Url;
            }

            public List<DeviceInfoBean> getDeviceInfo() {
                return deviceInfo;
            }

            public String getI18nCustomKey() {
                return i18nCustomKey;
            }

            public String getMessageStatus() {
                return messageStatus;
            }

            public long getMsgId() {
                return msgId;
            }

            public String getMsgSubType() {
                return msgSubType;
            }

            public String getMsgType() {
                return msgType;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public int getSpecialShow() {
                return specialShow;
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

            public int getType() {
                return type;
            }

            /**
             * Builds the same joined text as the other listToString methods. For one entry
             * printing {deviceId:a}, the buffer becomes [{deviceId:a}, with a trailing comma. The
             * delete then drops that comma, and the closing bracket gives [{deviceId:a}].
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

            public void setContentH5Url(String contentH5Url) {
                this.contentH5Url = contentH5Url;
            }

            /**
             * Stores the given raw list reference without copying it. null is allowed and prints
             * as deviceInfo:[].
             */
            public void setDeviceInfo(List deviceInfo) {
                this.deviceInfo = deviceInfo;
            }

            public void setI18nCustomKey(String i18nCustomKey) {
                this.i18nCustomKey = i18nCustomKey;
            }

            public void setMessageStatus(String messageStatus) {
                this.messageStatus = messageStatus;
            }

            public void setMsgId(long msgId) {
                this.msgId = msgId;
            }

            public void setMsgSubType(String msgSubType) {
                this.msgSubType = msgSubType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public void setSpecialShow(int specialShow) {
                this.specialShow = specialShow;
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

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Prints the fields in constructor order. The int fields print as numbers, so an unset
             * readStatus shows readStatus:0 and cannot be told from an explicit zero.
             */
            @Override
            public String toString() {
                return new StringBuilder().append("{msgId:")
                        .append(msgId)
                        .append(",msgType:")
                        .append(msgType)
                        .append(",time:")
                        .append(time)
                        .append(",timestamp:")
                        .append(timestamp)
                        .append(",title:")
                        .append(title)
                        .append(",type:")
                        .append(type)
                        .append(",contentH5Url:")
                        .append(contentH5Url)
                        .append(",msgSubType:")
                        .append(msgSubType)
                        .append(",readStatus:")
                        .append(readStatus)
                        .append(",messageStatus:")
                        .append(messageStatus)
                        .append(",templateParam:")
                        .append(templateParam)
                        .append(",specialShow:")
                        .append(specialShow)
                        .append(",deviceInfo:")
                        .append(listToString(deviceInfo))
                        .append(",i18nCustomKey:")
                        .append(i18nCustomKey)
                        .append("}")
                        .toString();
            }

            @Keep
            public MessagesBean()
            {

            }
        }

        /**
         * Keeps the raw list by reference, so adding to the caller's list afterwards also changes
         * what getMessages returns.
         */
        public DataBean(List messages) {
            this.messages = messages;
        }

        public List<MessagesBean> getMessages() {
            return messages;
        }

        /**
         * Joins the messages' toString output inside brackets with commas. The null-or-empty check
         * must stay first: for an empty list the trailing-comma delete would otherwise remove the
         * opening bracket.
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

        /**
         * Stores the given raw list reference as is; passing null leaves toString printing
         * messages:[].
         */
        public void setMessages(List messages) {
            this.messages = messages;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("{messages:")
                    .append(listToString(messages))
                    .append("}")
                    .toString();
        }

        @Keep
        public DataBean()
        {

        }
    }
}
