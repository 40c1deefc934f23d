/*
 * Holds the paged response of a scene execution log query as four nested Serializable beans: the
 * outer response, a DataBean page, its PageDataBean log entries, their ExecuteDetailsBean device
 * entries and, at the leaf, ExecuteLogActionDetailsBean action results. Every field is public with
 * plain getters and setters, so nothing is validated or copied on the way in or out. The only
 * logic is toString, which walks down the tree by calling a per-class listToString on each nested
 * list. No state is shared between instances and no call order is required.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 查询场景执行日志分页列表应答
 */
@Keep
@SuppressWarnings("all")
public class QuerySceneExecutionLogListResp implements Serializable {

    /**
     * May be null, for example after the no-arg constructor; toString then prints "data:null"
     * because string concatenation renders null as "null".
     */
    public DataBean data; //返回结果
    public String code; //响应码
    public String msg; //返回信息
    public boolean success; //是否成功

    /**
     * Stores the given references directly, so the DataBean passed in and the lists inside it stay
     * shared with the caller.
     */
    public QuerySceneExecutionLogListResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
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
        // Values are concatenated without quotes or escaping, e.g. code "0", success true, msg
        // "ok", data null gives {code:0,success:true,msg:ok,data:null}.
        return "{code:" + code + ",success:" + success + ",msg:" + msg + ",data:" + data + "}";
    }

    /**
     * Leaves code, msg and data null and success false until the setters or public fields are
     * assigned.
     */
    public QuerySceneExecutionLogListResp() {}

    @SuppressWarnings("all")
    public static class DataBean implements Serializable {

        /**
         * Null and empty both print as [] in toString, so the printed form cannot tell them apart.
         */
        public List<PageDataBean> pageData; //场景执行日志列表
        public String currentPage; //当前页
        public String totalPage; //总页数
        public String pageSize; //每页显示笔数
        public String totalRows; //总笔数

        public DataBean(List<PageDataBean> pageData, String currentPage, String totalPage, String pageSize, String totalRows) {
            this.pageData = pageData;
            this.currentPage = currentPage;
            this.totalPage = totalPage;
            this.pageSize = pageSize;
            this.totalRows = totalRows;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public String getTotalRows() {
            return totalRows;
        }

        /**
         * Returns "[]" for a null or empty list; otherwise it appends each element's toString plus
         * a comma, then removes the last comma, so two elements "a" and "b" give [a,b]. A null
         * element throws NullPointerException at next.toString(). It reads no instance state, and
         * the nested classes each carry an identical copy.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                buffer.append(next.toString());
                buffer.append(",");
            }
            // drop the trailing separator
            buffer.delete(buffer.length() - 1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRows(String totalRows) {
            this.totalRows = totalRows;
        }

        @Override
        public String toString() {
            // Rendering pageData calls each PageDataBean's toString, which renders its details,
            // which render their actions, so a single call prints the whole tree.
            return "{pageData:" + listToString(pageData) + ",currentPage:" + currentPage + ",totalPage:" + totalPage + ",pageSize:" + pageSize + ",totalRows:" + totalRows + "}";
        }

        public DataBean() {}

        @SuppressWarnings("all")
        public static class PageDataBean implements Serializable {

            public long executeLogId; //执行日志Id
            public long scenePlanId; //场景Id
            public String sceneName; //场景名称
            public String executeType; //执行类型
            public String sceneType; //场景类型
            public String executeStatus; //执行状态
            public String failReason; //失败原因
            public String createTime; //创建时间
            /**
             * Per-device details of this execution; toString shows [] whether this is null or
             * empty.
             */
            public List<ExecuteDetailsBean> executeDetails; //执行明细

            /**
             * Assigns the list reference as given, without a copy.
             */
            public PageDataBean(long executeLogId, long scenePlanId, String sceneName, String executeType, String sceneType, String executeStatus, String failReason, String createTime, List<ExecuteDetailsBean> executeDetails) {
                this.executeLogId = executeLogId;
                this.scenePlanId = scenePlanId;
                this.sceneName = sceneName;
                this.executeType = executeType;
                this.sceneType = sceneType;
                this.executeStatus = executeStatus;
                this.failReason = failReason;
                this.createTime = createTime;
                this.executeDetails = executeDetails;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<ExecuteDetailsBean> getExecuteDetails() {
                return executeDetails;
            }

            public long getExecuteLogId() {
                return executeLogId;
            }

            public String getExecuteStatus() {
                return executeStatus;
            }

            public String getExecuteType() {
                return executeType;
            }

            public String getFailReason() {
                return failReason;
            }

            public String getSceneName() {
                return sceneName;
            }

            public long getScenePlanId() {
                return scenePlanId;
            }

            public String getSceneType() {
                return sceneType;
            }

            /**
             * Same behaviour as DataBean.listToString: "[]" for null or empty, comma-joined
             * element strings otherwise, and an exception on a null element.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    buffer.append(next.toString());
                    buffer.append(",");
                }
                // drop the trailing separator
                buffer.delete(buffer.length() - 1, buffer.length());
                buffer.append("]");
                return buffer.toString();
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExecuteDetails(List<ExecuteDetailsBean> executeDetails) {
                this.executeDetails = executeDetails;
            }

            public void setExecuteLogId(long executeLogId) {
                this.executeLogId = executeLogId;
            }

            public void setExecuteStatus(String executeStatus) {
                this.executeStatus = executeStatus;
            }

            public void setExecuteType(String executeType) {
                this.executeType = executeType;
            }

            public void setFailReason(String failReason) {
                this.failReason = failReason;
            }

            public void setSceneName(String sceneName) {
                this.sceneName = sceneName;
            }

            public void setScenePlanId(long scenePlanId) {
                this.scenePlanId = scenePlanId;
            }

            public void setSceneType(String sceneType) {
                this.sceneType = sceneType;
            }

            @Override
            public String toString() {
                // For example, id 5, plan 9 and no details give
                // {executeLogId:5,scenePlanId:9,...,executeDetails:[]}, with unset string fields
                // printed as null.
                return "{executeLogId:" + executeLogId + ",scenePlanId:" + scenePlanId + ",sceneName:" + sceneName + ",executeType:" + executeType + ",sceneType:" + sceneType + ",executeStatus:" + executeStatus + ",failReason:" + failReason + ",createTime:" + createTime + ",executeDetails:" + listToString(executeDetails) + "}";
            }

            /**
             * Leaves both ids at 0 and every reference field null.
             */
            public PageDataBean() {}

            @SuppressWarnings("all")
            public static class ExecuteDetailsBean implements Serializable {

                public String deviceId; //设备Id
                public String deviceCatalog; //外设类别
                public String deviceModel; //设备型号
                public String deviceName; //设备名称
                public String executeOrder; //执行顺序
                /**
                 * Action results for this device; a null element inside this list makes toString
                 * throw through listToString.
                 */
                public List<ExecuteLogActionDetailsBean> executeLogActionDetails; //执行动作明细

                public ExecuteDetailsBean(String deviceId, String deviceCatalog, String deviceModel, String deviceName, String executeOrder, List<ExecuteLogActionDetailsBean> executeLogActionDetails) {
                    this.deviceId = deviceId;
                    this.deviceCatalog = deviceCatalog;
                    this.deviceModel = deviceModel;
                    this.deviceName = deviceName;
                    this.executeOrder = executeOrder;
                    this.executeLogActionDetails = executeLogActionDetails;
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

                public List<ExecuteLogActionDetailsBean> getExecuteLogActionDetails() {
                    return executeLogActionDetails;
                }

                public String getExecuteOrder() {
                    return executeOrder;
                }

                /**
                 * Same joining rule as the other copies; it is used only for
                 * executeLogActionDetails in toString below.
                 */
                public String listToString(List list) {
                    if (list == null || list.size() == 0) {
                        return "[]";
                    }
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("[");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        buffer.append(next.toString());
                        buffer.append(",");
                    }
                    // drop the trailing separator
                    buffer.delete(buffer.length() - 1, buffer.length());
                    buffer.append("]");
                    return buffer.toString();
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

                public void setExecuteLogActionDetails(List<ExecuteLogActionDetailsBean> executeLogActionDetails) {
                    this.executeLogActionDetails = executeLogActionDetails;
                }

                public void setExecuteOrder(String executeOrder) {
                    this.executeOrder = executeOrder;
                }

                @Override
                public String toString() {
                    // Only executeLogActionDetails goes through listToString; every other field is
                    // concatenated directly.
                    return "{deviceId:" + deviceId + ",deviceCatalog:" + deviceCatalog + ",deviceModel:" + deviceModel + ",deviceName:" + deviceName + ",executeOrder:" + executeOrder + ",executeLogActionDetails:" + listToString(executeLogActionDetails) + "}";
                }

                public ExecuteDetailsBean() {}

                @SuppressWarnings("all")
                public static class ExecuteLogActionDetailsBean implements Serializable {

                    public String actionCode; //动作码
                    public String executeStatus; //执行状态
                    public String failReason; //失败原因

                    public ExecuteLogActionDetailsBean(String actionCode, String executeStatus, String failReason) {
                        this.actionCode = actionCode;
                        this.executeStatus = executeStatus;
                        this.failReason = failReason;
                    }

                    public String getActionCode() {
                        return actionCode;
                    }

                    public String getExecuteStatus() {
                        return executeStatus;
                    }

                    public String getFailReason() {
                        return failReason;
                    }

                    public void setActionCode(String actionCode) {
                        this.actionCode = actionCode;
                    }

                    public void setExecuteStatus(String executeStatus) {
                        this.executeStatus = executeStatus;
                    }

                    public void setFailReason(String failReason) {
                        this.failReason = failReason;
                    }

                    @Override
                    public String toString() {
                        // For example, action "A1" with status "ok" and no reason gives
                        // {actionCode:A1,executeStatus:ok,failReason:null}.
                        return "{actionCode:" + actionCode + ",executeStatus:" + executeStatus + ",failReason:" + failReason + "}";
                    }

                    public ExecuteLogActionDetailsBean() {}

                }

            }

        }

    }

}
