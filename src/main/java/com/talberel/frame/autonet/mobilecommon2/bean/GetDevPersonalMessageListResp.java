/*
 * Holds one page of a paged message list response: an outer envelope with a result code, an error
 * text and a success flag wraps a DataBean that carries paging counters and a list of PageDataBean
 * entries. The three classes are plain mutable holders with public fields plus matching getters
 * and setters, so any holder of a reference can change state directly. Their toString methods
 * chain: the outer one embeds DataBean.toString, which runs listToString over the entries, which
 * calls each entry's toString. All three implement Serializable, so the whole tree can be written
 * as one object graph.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep is the androidx marker asking the code shrinker to leave this class and its members in
 * place with their declared names.
 */
@Keep
public class GetDevPersonalMessageListResp implements Serializable {
    public String code;
    public String errMsg;

    /**
     * A primitive, so it reads false until the constructor or setSuccess assigns it.
     */
    public boolean success;

    /**
     * Stays null after the no-argument constructor, and toString then prints the text null in its
     * place.
     */
    public DataBean data;

    /**
     * Arguments run code, data, errMsg, success, which is not the field declaration order, so
     * positional callers must follow this signature and not the field list.
     */
    public GetDevPersonalMessageListResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Leaves every reference field null and success false, for callers that fill the object
     * afterwards through setters or direct field writes.
     */
    public GetDevPersonalMessageListResp() {
    }

    public String getCode() {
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    public void setErrMsg(String value) {
        this.errMsg = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

    @Override
    public String toString() {
        // Builds brace-wrapped name:value pairs joined by commas, with no quoting: for code "0",
        // data null, errMsg null and success true the result is
        // {code:0,data:null,errMsg:null,success:true}.
        String disStr = "";
        disStr += ("{code:" + code);
        disStr += ",data:" + data;
        disStr += ",errMsg:" + errMsg;
        disStr += ",success:" + success;
        disStr += "}";
        return disStr;
    }

    public static class DataBean implements Serializable {

        /**
         * The four paging ints are stored as given; nothing here checks that they agree with each
         * other or with the size of pageData.
         */
        public int currentPage;
        public List<PageDataBean> pageData;
        public int pageSize;

        public int totalPage;

        public int totalRows;

        /**
         * pageData arrives as a raw List and is assigned to the typed field unchecked, so an
         * element of another type only fails with a ClassCastException when it is read as
         * PageDataBean. Only the reference is stored, so later changes to the caller's list show
         * through here.
         */
        public DataBean(int currentPage, List pageData, int pageSize, int totalPage, int totalRows) {
            this.currentPage = currentPage;
            this.pageData = pageData;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
        }

        public DataBean() {
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRows() {
            return totalRows;
        }

        /**
         * Appends each element's toString followed by a comma, then trims the last character. For
         * two entries printing {a} and {b} the buffer grows to [{a},{b}, and becomes [{a},{b}].
         * Every element must be non-null, since toString is called on it directly.
         */
        public String listToString(List list) {
            // Without this guard an empty list would leave only the opening bracket, and the trim
            // below would delete it.
            if (list == null || list.size() == 0) return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString() + ",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCurrentPage(int value) {
            this.currentPage = value;
        }

        /**
         * Same unchecked raw-List assignment as the constructor.
         */
        public void setPageData(List value) {
            this.pageData = value;
        }

        public void setPageSize(int value) {
            this.pageSize = value;
        }

        public void setTotalPage(int value) {
            this.totalPage = value;
        }

        public void setTotalRows(int value) {
            this.totalRows = value;
        }

        @Override
        public String toString() {
            String disStr = "";
            disStr += ("{currentPage:" + currentPage);
            // Goes through listToString rather than plain concatenation, so entries are joined by
            // bare commas and a null list prints as [] rather than null.
            disStr += ",pageData:" + listToString(pageData);
            disStr += ",pageSize:" + pageSize;
            disStr += ",totalPage:" + totalPage;
            disStr += ",totalRows:" + totalRows;
            disStr += "}";
            return disStr;
        }

        /**
         * One message entry with fifteen public fields, all of them set by the long constructor
         * and printed by toString.
         */
        public static class PageDataBean implements Serializable {

            /**
             * The int fields such as canBeHandle and isCheck accept any int; no range or flag
             * values are enforced here.
             */
            public int actionSubType;
            public int actionType;
            public int canBeHandle;
            public String companyId;
            /**
             * createTime and updateTime are held as longs and printed as raw numbers, with no date
             * formatting anywhere in this class.
             */
            public long createTime;
            public String deviceName;
            public String id;
            public int isCheck;
            public String message;
            public String messageStr;
            public int messageTag;
            public int messageType;
            public String ownerName;
            public String subUserId;
            public long updateTime;

            /**
             * Parameters follow the field declaration order exactly; neighbouring arguments of the
             * same type, such as actionSubType and actionType, swap silently if misordered.
             */
            public PageDataBean(int actionSubType, int actionType, int canBeHandle, String companyId, long createTime, String deviceName, String id, int isCheck, String message, String messageStr, int messageTag, int messageType, String ownerName, String subUserId, long updateTime) {
                this.actionSubType = actionSubType;
                this.actionType = actionType;
                this.canBeHandle = canBeHandle;
                this.companyId = companyId;
                this.createTime = createTime;
                this.deviceName = deviceName;
                this.id = id;
                this.isCheck = isCheck;
                this.message = message;
                this.messageStr = messageStr;
                this.messageTag = messageTag;
                this.messageType = messageType;
                this.ownerName = ownerName;
                this.subUserId = subUserId;
                this.updateTime = updateTime;
            }

            public PageDataBean() {
            }

            public int getActionSubType() {
                return actionSubType;
            }

            public int getActionType() {
                return actionType;
            }

            public int getCanBeHandle() {
                return canBeHandle;
            }

            public String getCompanyId() {
                return companyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getId() {
                return id;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public String getMessage() {
                return message;
            }

            public String getMessageStr() {
                return messageStr;
            }

            public int getMessageTag() {
                return messageTag;
            }

            public int getMessageType() {
                return messageType;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getSubUserId() {
                return subUserId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setActionSubType(int value) {
                this.actionSubType = value;
            }

            public void setActionType(int value) {
                this.actionType = value;
            }

            public void setCanBeHandle(int value) {
                this.canBeHandle = value;
            }

            public void setCompanyId(String value) {
                this.companyId = value;
            }

            public void setCreateTime(long value) {
                this.createTime = value;
            }

            public void setDeviceName(String value) {
                this.deviceName = value;
            }

            public void setId(String value) {
                this.id = value;
            }

            public void setIsCheck(int value) {
                this.isCheck = value;
            }

            public void setMessage(String value) {
                this.message = value;
            }

            public void setMessageStr(String value) {
                this.messageStr = value;
            }

            public void setMessageTag(int value) {
                this.messageTag = value;
            }

            public void setMessageType(int value) {
                this.messageType = value;
            }

            public void setOwnerName(String value) {
                this.ownerName = value;
            }

            public void setSubUserId(String value) {
                this.subUserId = value;
            }

            public void setUpdateTime(long value) {
                this.updateTime = value;
            }

            @Override
            public String toString() {
                // Prints all fifteen fields in declaration order; null Strings appear as null.
                String disStr = "";
                disStr += ("{actionSubType:" + actionSubType);
                disStr += ",actionType:" + actionType;
                disStr += ",canBeHandle:" + canBeHandle;
                disStr += ",companyId:" + companyId;
                disStr += ",createTime:" + createTime;
                disStr += ",deviceName:" + deviceName;
                disStr += ",id:" + id;
                disStr += ",isCheck:" + isCheck;
                disStr += ",message:" + message;
                disStr += ",messageStr:" + messageStr;
                disStr += ",messageTag:" + messageTag;
                disStr += ",messageType:" + messageType;
                disStr += ",ownerName:" + ownerName;
                disStr += ",subUserId:" + subUserId;
                disStr += ",updateTime:" + updateTime;
                disStr += "}";
                return disStr;
            }
        }
    }
}
