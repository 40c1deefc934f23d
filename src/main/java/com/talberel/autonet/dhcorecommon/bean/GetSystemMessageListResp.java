/*
 * Holds a system message list reply. The reply has a string code, a boolean desc and a DataBean
 * wrapping a list of MessagesBean entries, each with msgId, time, title, richTextUrl, readStatus
 * and templateParams. toString nests downward: the outer object appends data, DataBean prints its
 * list through listToString, and each MessagesBean prints its six fields.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class GetSystemMessageListResp implements Serializable {

    public String code;
    public DataBean data;
    /**
     * desc is a boolean here, while the request parameter of the same name is a String.
     */
    public boolean desc;

    /**
     * Parameter order is code, desc, data. The references are stored as given.
     */
    public GetSystemMessageListResp(String code, boolean desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public boolean getDesc() {
        return this.desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("code:").append(this.code);
        sb.append(",desc:").append(this.desc);
        // A null data prints as null, because append(Object) uses String.valueOf.
        sb.append(",data:").append(this.data);
        sb.append("}");
        return sb.toString();
    }

    public GetSystemMessageListResp() {
    }

    /**
     * Wraps the message list. The constructor and setMessages take a raw List, so element types
     * are not checked on the way in.
     */
    public static class DataBean implements Serializable {

        public List<MessagesBean> messages;

        public DataBean(List messages) {
            this.messages = messages;
        }

        public List<MessagesBean> getMessages() {
            return this.messages;
        }

        /**
         * Gives "[]" for a null or empty list, otherwise [m1,m2,...] from each element's toString.
         * For two messages the loop builds "[m1,m2," and the last comma is then deleted. A null
         * element throws NullPointerException at the toString call.
         */
        public String listToString(List list) {
            // This return is required because, for an empty list, the delete below would remove
            // the "[" and leave only "]".
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next().toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setMessages(List messages) {
            this.messages = messages;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("messages:").append(listToString(this.messages));
            sb.append("}");
            return sb.toString();
        }

        public DataBean() {
        }

        /**
         * One system message; msgId is a long and readStatus an int, and all other fields are
         * strings.
         */
        public static class MessagesBean implements Serializable {

            public int readStatus;
            public String richTextUrl;
            public String templateParams;
            public String time;
            public String title;
            public long msgId;

            /**
             * Parameter order is msgId, time, title, richTextUrl, readStatus, templateParams,
             * which differs from the declaration order. The String arguments can be swapped
             * without a compile error.
             */
            public MessagesBean(long msgId, String time, String title, String richTextUrl, int readStatus, String templateParams) {
                this.msgId = msgId;
                this.time = time;
                this.title = title;
                this.richTextUrl = richTextUrl;
                this.readStatus = readStatus;
                this.templateParams = templateParams;
            }

            public long getMsgId() {
                return this.msgId;
            }

            public int getReadStatus() {
                return this.readStatus;
            }

            public String getRichTextUrl() {
                return this.richTextUrl;
            }

            public String getTemplateParams() {
                return this.templateParams;
            }

            public String getTime() {
                return this.time;
            }

            public String getTitle() {
                return this.title;
            }

            public void setMsgId(long msgId) {
                this.msgId = msgId;
            }

            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public void setRichTextUrl(String richTextUrl) {
                this.richTextUrl = richTextUrl;
            }

            public void setTemplateParams(String templateParams) {
                this.templateParams = templateParams;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Prints the six fields in constructor order. For example, msgId 7 with other fields
             * unset gives
             * {msgId:7,time:null,title:null,richTextUrl:null,readStatus:0,templateParams:null}.
             */
            public String toString() {
                StringBuffer sb = new StringBuffer();
                sb.append("{");
                sb.append("msgId:").append(this.msgId);
                sb.append(",time:").append(this.time);
                sb.append(",title:").append(this.title);
                sb.append(",richTextUrl:").append(this.richTextUrl);
                sb.append(",readStatus:").append(this.readStatus);
                sb.append(",templateParams:").append(this.templateParams);
                sb.append("}");
                return sb.toString();
            }

            public MessagesBean() {
            }
        }
    }
}
