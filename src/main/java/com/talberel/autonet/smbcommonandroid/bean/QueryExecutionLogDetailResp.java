/*
 * Holds the response with the details of one event linkage execution. The envelope of code,
 * success flag and message wraps a DataBean with the execution record: IDs, scene name and type,
 * user, overall status and failure reason, plus one ExecuteDetailsBean per device involved. Each
 * device entry carries its identity, its executeOrder and a list of ExecuteLogActionDetailsBean,
 * one per action run on it with that action's own status and failure reason. toString calls chain
 * from the envelope down through both lists, so the whole record prints as one line of nested {..}
 * and [..].
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 详情响应json
 */
@Keep
public class QueryExecutionLogDetailResp implements Serializable {

    /**
     * code 响应结果 code
     */
    public String code;

    /**
     * success 响应结果 success，成功 ture，否则 false
     */
    public boolean success;

    /**
     * msg 响应结果 msg
     */
    public String msg;

    /**
     * Execution record payload; printed through DataBean.toString or as null.
     */
    public DataBean data;


    /**
     * Stores all four values as given without checks.
     */
    public QueryExecutionLogDetailResp(String code, boolean success,
                                       String msg, DataBean data) {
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


    /**
     * Same layout as the other envelopes, e.g. {code:0,success:false,msg:busy,data:null} when no
     * payload was set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("code:" + code);
        sb.append(",");
        sb.append("success:" + success);
        sb.append(",");
        sb.append("msg:" + msg);
        sb.append(",");
        sb.append("data:" + data);
        sb.append("}");
        return sb.toString();
    }


    public QueryExecutionLogDetailResp() {
        super();
    }


    /**
     * Overall result of one execution; executeStatus and failReason here summarize the run, while
     * each device and each action also carries its own status and reason in the nested beans.
     * executeLogId is a String here, while QueryExecutionLogDetailParam sends it as a long, so
     * matching the two needs a conversion.
     */
    public static class DataBean implements Serializable {
        /**
         * executeLogId 执行记录 ID
         */
        public String executeLogId;

        /**
         * scenePlanId 场景计划配置 ID
         */
        public String scenePlanId;

        /**
         * sceneName 场景计划名称
         */
        public String sceneName;

        /**
         * sceneType 场景模式
         */
        public String sceneType;

        /**
         * userId 执行用户 ID
         */
        public long userId;

        /**
         * executeStatus 执行状态:
         */
        public String executeStatus;

        /**
         * failReason 失败原因
         */
        public String failReason;

        /**
         * executeDetails 详情列表
         */
        public List<ExecuteDetailsBean> executeDetails;


        /**
         * Assigns every field directly; executeDetails is a raw List, stored without copying or
         * checking that its elements are ExecuteDetailsBean.
         */
        public DataBean(String executeLogId, String scenePlanId,
                        String sceneName, String sceneType, long userId,
                        String executeStatus, String failReason,
                        List executeDetails) {
            this.executeLogId = executeLogId;
            this.scenePlanId = scenePlanId;
            this.sceneName = sceneName;
            this.sceneType = sceneType;
            this.userId = userId;
            this.executeStatus = executeStatus;
            this.failReason = failReason;
            this.executeDetails = executeDetails;
        }


        public List<ExecuteDetailsBean> getExecuteDetails() {
            return executeDetails;
        }


        public String getExecuteLogId() {
            return executeLogId;
        }


        public String getExecuteStatus() {
            return executeStatus;
        }


        public String getFailReason() {
            return failReason;
        }


        public String getSceneName() {
            return sceneName;
        }


        public String getScenePlanId() {
            return scenePlanId;
        }


        public String getSceneType() {
            return sceneType;
        }


        public long getUserId() {
            return userId;
        }


        /**
         * Joins element toString results with commas inside brackets and returns [] for null or
         * empty, which also keeps the last-comma deletion from eating the opening bracket; two
         * devices give [{...},{...}].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer s = new StringBuffer();
            s.append("[");
            for (Object o : list) {
                s.append(o.toString()).append(",");
            }
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
        }


        public void setExecuteDetails(List executeDetails) {
            this.executeDetails = executeDetails;
        }


        public void setExecuteLogId(String executeLogId) {
            this.executeLogId = executeLogId;
        }


        public void setExecuteStatus(String executeStatus) {
            this.executeStatus = executeStatus;
        }


        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }


        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }


        public void setScenePlanId(String scenePlanId) {
            this.scenePlanId = scenePlanId;
        }


        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }


        public void setUserId(long userId) {
            this.userId = userId;
        }


        /**
         * Prints the eight fields in declaration order; executeDetails goes through listToString,
         * which calls ExecuteDetailsBean.toString for each device and so prints each action list
         * too.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("executeLogId:" + executeLogId);
            sb.append(",");
            sb.append("scenePlanId:" + scenePlanId);
            sb.append(",");
            sb.append("sceneName:" + sceneName);
            sb.append(",");
            sb.append("sceneType:" + sceneType);
            sb.append(",");
            sb.append("userId:" + userId);
            sb.append(",");
            sb.append("executeStatus:" + executeStatus);
            sb.append(",");
            sb.append("failReason:" + failReason);
            sb.append(",");
            sb.append("executeDetails:" + listToString(executeDetails));
            sb.append("}");
            return sb.toString();
        }


        /**
         * Leaves the strings and list null and userId at 0 until filled.
         */
        public DataBean() {
            super();
        }


        /**
         * executeDetails 详情列表
         */
        public static class ExecuteDetailsBean implements Serializable {
            /**
             * deviceId 设备 ID
             */
            public String deviceId;

            /**
             * deviceCatalog 设备类型
             */
            public String deviceCatalog;

            /**
             * deviceModel 设备型号
             */
            public String deviceModel;

            /**
             * deviceName 设备名称
             */
            public String deviceName;

            /**
             * executeOrder 执行顺序
             */
            public int executeOrder;

            /**
             * Actions run against this device, one ExecuteLogActionDetailsBean each.
             */
            public List<ExecuteLogActionDetailsBean> executeLogActionDetails;


            /**
             * The action list is a raw List kept as passed, and executeOrder is stored unchecked,
             * so duplicate or missing order numbers across devices are not detected here.
             */
            public ExecuteDetailsBean(String deviceId,
                                      String deviceCatalog,
                                      String deviceModel,
                                      String deviceName, int executeOrder,
                                      List executeLogActionDetails) {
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


            public int getExecuteOrder() {
                return executeOrder;
            }


            /**
             * Same bracket-and-comma rendering as DataBean.listToString, with [] for null or
             * empty.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer s = new StringBuffer();
                s.append("[");
                for (Object o : list) {
                    s.append(o.toString()).append(",");
                }
                s.delete(s.length() - 1, s.length());
                s.append("]");
                return s.toString();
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


            public void setExecuteLogActionDetails(List executeLogActionDetails) {
                this.executeLogActionDetails = executeLogActionDetails;
            }


            public void setExecuteOrder(int executeOrder) {
                this.executeOrder = executeOrder;
            }


            /**
             * Device identity and order first, then the action list via listToString, e.g.
             * {deviceId:d1,...,executeOrder:1,executeLogActionDetails:[{actionCode:...}]}.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("deviceId:" + deviceId);
                sb.append(",");
                sb.append("deviceCatalog:" + deviceCatalog);
                sb.append(",");
                sb.append("deviceModel:" + deviceModel);
                sb.append(",");
                sb.append("deviceName:" + deviceName);
                sb.append(",");
                sb.append("executeOrder:" + executeOrder);
                sb.append(",");
                sb.append("executeLogActionDetails:"
                        + listToString(executeLogActionDetails));
                sb.append("}");
                return sb.toString();
            }


            public ExecuteDetailsBean() {
                super();
            }


            /**
             * Result of a single linkage action on a device: which action, its status and why it
             * failed, all as strings.
             */
            public static class ExecuteLogActionDetailsBean implements Serializable {
                /**
                 * actionCode 联动动作取值:
                 */
                public String actionCode;

                /**
                 * executeStatus 执行状态
                 */
                public String executeStatus;

                /**
                 * failReason 失败原因
                 */
                public String failReason;


                public ExecuteLogActionDetailsBean(String actionCode,
                                                   String executeStatus,
                                                   String failReason) {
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


                /**
                 * Prints actionCode, executeStatus and failReason in that order, with null fields
                 * as the text null.
                 */
                @Override
                public String toString() {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{");
                    sb.append("actionCode:" + actionCode);
                    sb.append(",");
                    sb.append("executeStatus:" + executeStatus);
                    sb.append(",");
                    sb.append("failReason:" + failReason);
                    sb.append("}");
                    return sb.toString();
                }


                /**
                 * Leaves all three fields null.
                 */
                public ExecuteLogActionDetailsBean() {
                }
            }
        }
    }
}
