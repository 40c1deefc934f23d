/*
 * Models a reply carrying a code, an error message, a success flag and a data block that groups
 * five message categories, each with an unread count and a first message made of a time and some
 * content. Every class here is Serializable, with public fields plus matching getters and setters.
 * Each class also has a no-argument constructor that leaves references null, numbers at 0 and
 * booleans false. Calling toString on the outer class descends through DataBean, the category
 * beans and FirstMessageBean, so one call prints the whole tree. Nothing validates or copies
 * values: whatever is set is exactly what is read back.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetNewMessageCountResp implements Serializable {
    /**
     * Nothing here ties code, errMsg and success together; each is stored exactly as set and must
     * be read on its own.
     */
    public String code;

    /**
     * May be null, both after the no-argument constructor and when null is passed in; toString
     * then prints data:null and getData returns null, so readers must check before descending.
     */
    public DataBean data;

    public String errMsg;

    public boolean success;

    /**
     * Assigns each argument one to one with no checks, so null values are kept.
     */
    public GetNewMessageCountResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetNewMessageCountResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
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
     * Builds a brace-wrapped, comma-separated string of name:value pairs by concatenation. Values
     * are neither quoted nor escaped, so a comma or brace inside errMsg makes the text ambiguous
     * to split. Example: code "0", data null, errMsg null and success true give
     * {code:0,data:null,errMsg:null,success:true}.
     */
    @Override
    public String toString() {
        String result = "{";
        result += "code:" + this.code + ",";
        result += "data:" + this.data + ",";
        result += "errMsg:" + this.errMsg + ",";
        result += "success:" + this.success;
        result += "}";
        return result;
    }

    /**
     * Holds one bean per message category; any of them may be null, and toString prints such a
     * slot as null.
     */
    public static class DataBean implements Serializable {
        public AlarmMessageBean alarmMessage;

        public DevAbnormalMessageBean devAbnormalMessage;

        public PersonalMessageBean personalMessage;

        public SystemMessageBean systemMessage;

        public TodoMessageBean todoMessage;

        public DataBean(DevAbnormalMessageBean devAbnormalMessage, SystemMessageBean systemMessage, AlarmMessageBean alarmMessage, PersonalMessageBean personalMessage, TodoMessageBean todoMessage) {
            this.devAbnormalMessage = devAbnormalMessage;
            this.systemMessage = systemMessage;
            this.alarmMessage = alarmMessage;
            this.personalMessage = personalMessage;
            this.todoMessage = todoMessage;
        }

        public DataBean() {
        }

        public AlarmMessageBean getAlarmMessage() {
            return this.alarmMessage;
        }

        public DevAbnormalMessageBean getDevAbnormalMessage() {
            return this.devAbnormalMessage;
        }

        public PersonalMessageBean getPersonalMessage() {
            return this.personalMessage;
        }

        public SystemMessageBean getSystemMessage() {
            return this.systemMessage;
        }

        public TodoMessageBean getTodoMessage() {
            return this.todoMessage;
        }

        public void setAlarmMessage(AlarmMessageBean alarmMessage) {
            this.alarmMessage = alarmMessage;
        }

        public void setDevAbnormalMessage(DevAbnormalMessageBean devAbnormalMessage) {
            this.devAbnormalMessage = devAbnormalMessage;
        }

        public void setPersonalMessage(PersonalMessageBean personalMessage) {
            this.personalMessage = personalMessage;
        }

        public void setSystemMessage(SystemMessageBean systemMessage) {
            this.systemMessage = systemMessage;
        }

        public void setTodoMessage(TodoMessageBean todoMessage) {
            this.todoMessage = todoMessage;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "devAbnormalMessage:" + this.devAbnormalMessage + ",";
            result += "systemMessage:" + this.systemMessage + ",";
            result += "alarmMessage:" + this.alarmMessage + ",";
            result += "personalMessage:" + this.personalMessage + ",";
            result += "todoMessage:" + this.todoMessage;
            result += "}";
            return result;
        }
    }

    /**
     * Unlike the other category beans, its unread count is a String, so any numeric use needs
     * parsing by the caller, and a missing count stays null rather than defaulting to 0.
     */
    public static class AlarmMessageBean implements Serializable {

        public FirstMessageBean firstMessage;

        public String unReadNum;

        public AlarmMessageBean(String unReadNum, FirstMessageBean firstMessage) {
            this.unReadNum = unReadNum;
            this.firstMessage = firstMessage;
        }

        public AlarmMessageBean() {
        }

        public FirstMessageBean getFirstMessage() {
            return this.firstMessage;
        }

        public String getUnReadNum() {
            return this.unReadNum;
        }

        public void setFirstMessage(FirstMessageBean firstMessage) {
            this.firstMessage = firstMessage;
        }

        public void setUnReadNum(String unReadNum) {
            this.unReadNum = unReadNum;
        }

        /**
         * Example: unReadNum "3" with a null firstMessage prints {unReadNum:3,firstMessage:null}.
         * The String count is printed unquoted, so it reads the same as the int counts of the
         * other beans.
         */
        @Override
        public String toString() {
            String result = "{";
            result += "unReadNum:" + this.unReadNum + ",";
            result += "firstMessage:" + this.firstMessage;
            result += "}";
            return result;
        }
    }

    public static class DevAbnormalMessageBean implements Serializable {
        public FirstMessageBean firstMessage;

        /**
         * Defaults to 0 after the no-argument constructor, so an unset count and a real zero look
         * the same here.
         */
        public int unReadNum;

        public DevAbnormalMessageBean(int unReadNum, FirstMessageBean firstMessage) {
            this.unReadNum = unReadNum;
            this.firstMessage = firstMessage;
        }

        public DevAbnormalMessageBean() {
        }

        public FirstMessageBean getFirstMessage() {
            return this.firstMessage;
        }

        public int getUnReadNum() {
            return this.unReadNum;
        }

        public void setFirstMessage(FirstMessageBean firstMessage) {
            this.firstMessage = firstMessage;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "unReadNum:" + this.unReadNum + ",";
            result += "firstMessage:" + this.firstMessage;
            result += "}";
            return result;
        }
    }

    /**
     * Holds the time and text of one message and is the type of every category bean's firstMessage
     * field; this code fixes no unit for the long time value.
     */
    public static class FirstMessageBean implements Serializable {
        public String content;

        public long time;

        /**
         * Takes time before content, the reverse of the field declarations.
         */
        public FirstMessageBean(long time, String content) {
            this.time = time;
            this.content = content;
        }

        public FirstMessageBean() {
        }

        public String getContent() {
            return this.content;
        }

        public long getTime() {
            return this.time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * Example: time 5 and content "hi" print {time:5,content:hi}; a null content prints as
         * null.
         */
        @Override
        public String toString() {
            String result = "{";
            result += "time:" + this.time + ",";
            result += "content:" + this.content;
            result += "}";
            return result;
        }
    }

    /**
     * Same shape as DevAbnormalMessageBean, but it is a separate type, so code that handles
     * categories must name each one.
     */
    public static class PersonalMessageBean implements Serializable {
        public FirstMessageBean firstMessage;

        public int unReadNum;

        public PersonalMessageBean(int unReadNum, FirstMessageBean firstMessage) {
            this.unReadNum = unReadNum;
            this.firstMessage = firstMessage;
        }

        public PersonalMessageBean() {
        }

        public FirstMessageBean getFirstMessage() {
            return this.firstMessage;
        }

        public int getUnReadNum() {
            return this.unReadNum;
        }

        public void setFirstMessage(FirstMessageBean firstMessage) {
            this.firstMessage = firstMessage;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "unReadNum:" + this.unReadNum + ",";
            result += "firstMessage:" + this.firstMessage;
            result += "}";
            return result;
        }
    }

    /**
     * Same shape as DevAbnormalMessageBean; its int count likewise reads 0 when it was never set.
     */
    public static class SystemMessageBean implements Serializable {
        public FirstMessageBean firstMessage;

        public int unReadNum;

        public SystemMessageBean(int unReadNum, FirstMessageBean firstMessage) {
            this.unReadNum = unReadNum;
            this.firstMessage = firstMessage;
        }

        public SystemMessageBean() {
        }

        public FirstMessageBean getFirstMessage() {
            return this.firstMessage;
        }

        public int getUnReadNum() {
            return this.unReadNum;
        }

        public void setFirstMessage(FirstMessageBean firstMessage) {
            this.firstMessage = firstMessage;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "unReadNum:" + this.unReadNum + ",";
            result += "firstMessage:" + this.firstMessage;
            result += "}";
            return result;
        }
    }

    /**
     * Same shape as DevAbnormalMessageBean; toString prints unReadNum first, then firstMessage.
     */
    public static class TodoMessageBean implements Serializable {
        public FirstMessageBean firstMessage;

        public int unReadNum;

        public TodoMessageBean(int unReadNum, FirstMessageBean firstMessage) {
            this.unReadNum = unReadNum;
            this.firstMessage = firstMessage;
        }

        public TodoMessageBean() {
        }

        public FirstMessageBean getFirstMessage() {
            return this.firstMessage;
        }

        public int getUnReadNum() {
            return this.unReadNum;
        }

        public void setFirstMessage(FirstMessageBean firstMessage) {
            this.firstMessage = firstMessage;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public String toString() {
            String result = "{";
            result += "unReadNum:" + this.unReadNum + ",";
            result += "firstMessage:" + this.firstMessage;
            result += "}";
            return result;
        }
    }

}
