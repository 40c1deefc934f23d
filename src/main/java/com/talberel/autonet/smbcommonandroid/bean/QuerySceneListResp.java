/*
 * Holds the answer to a scene-plan list query: a success flag, code and message wrap a DataBean
 * that carries the plan list, a plan limit and a SceneLimitConfigBean with separate manual and
 * automated limits. Each plan nests its trigger conditions and its per-device action details, and
 * each detail holds its action-code entries. Every class is a Serializable, mutable holder with
 * public fields, matching getters and setters, a full-argument constructor and an empty one, so it
 * can be filled by direct field assignment or by setters. The toString methods nest: each parent
 * appends its child's toString, and list fields go through that class's own listToString, which
 * renders text such as "[a,b]".
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QuerySceneListResp implements Serializable {

    /**
     * 响应是否成功
     */
    public boolean success;
    /**
     * 错误码
     */
    public String code;
    /**
     * 错误信息
     */
    public String msg;
    /**
     * 数据
     */
    public DataBean data;

    /**
     * Stores every argument as given, with no checks, so data may be null and code or msg may be
     * null strings.
     */
    public QuerySceneListResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        // The DataBean is kept by reference, so later changes made through the caller's DataBean
        // show up in this response as well.
        this.data = data;
    }

    /**
     * Getters hand back the stored references unchanged, and the public fields can be read
     * directly with the same result.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The boolean getter uses a get prefix rather than is and returns the same value as the public
     * success field.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * Setters overwrite the field without validation; because the fields are public, direct
     * assignment bypasses the setters entirely.
     */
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
     * Fields print in the order success, code, msg, data, with strings unquoted, so the text is
     * not JSON; for example, true, "0", "ok" and a null data give
     * {success:true,code:0,msg:ok,data:null}, because string concatenation renders null as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "success:" + success + "," +
                "code:" + code + "," +
                "msg:" + msg + "," +
                "data:" + data + "" +
                "}";
    }

    /**
     * The empty constructor leaves success false and code, msg and data null until setters or
     * field writes fill them.
     */
    public QuerySceneListResp() {
    }

    /**
     * Payload of the response; scenePlanLimit is one number kept beside sceneLimitConfig, which
     * splits limits into manual and automated counts, and nothing here relates the two.
     */
    public static class DataBean implements Serializable {
        /**
         * 场景计划列表
         */
        public List<ScenePlanListBean> scenePlanList;
        /**
         * 场景计划上限
         */
        public int scenePlanLimit;
        /**
         * 场景限制配置信息
         */
        public SceneLimitConfigBean sceneLimitConfig;

        /**
         * Takes a raw List, so the assignment to the typed field is unchecked: any element type
         * compiles, and only reading an element as ScenePlanListBean later would fail on a
         * mismatch.
         */
        public DataBean(List scenePlanList, int scenePlanLimit, SceneLimitConfigBean sceneLimitConfig) {
            this.scenePlanList = scenePlanList;
            this.scenePlanLimit = scenePlanLimit;
            this.sceneLimitConfig = sceneLimitConfig;
        }

        public SceneLimitConfigBean getSceneLimitConfig() {
            return sceneLimitConfig;
        }

        public int getScenePlanLimit() {
            return scenePlanLimit;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this DataBean.
         */
        public List<ScenePlanListBean> getScenePlanList() {
            return scenePlanList;
        }

        /**
         * 列表转string
         */
        public String listToString(List list) {
            // A null or empty list short-circuits to "[]"; without this guard an empty list would
            // get "[" deleted by the trailing-comma removal below and come out as "]".
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            // Appends each element's own toString followed by a comma, so a null element makes
            // obj.toString() throw NullPointerException.
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // Strips the comma left after the last element: for ["a","b"] the buffer goes "[a,b,"
            // to "[a,b" and then "[a,b]" once the bracket is appended.
            stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setSceneLimitConfig(SceneLimitConfigBean sceneLimitConfig) {
            this.sceneLimitConfig = sceneLimitConfig;
        }

        public void setScenePlanLimit(int scenePlanLimit) {
            this.scenePlanLimit = scenePlanLimit;
        }

        /**
         * Raw List again, so the element type is not checked when the list is stored.
         */
        public void setScenePlanList(List scenePlanList) {
            this.scenePlanList = scenePlanList;
        }

        /**
         * The plan list goes through listToString, so a null list and an empty one both print
         * "[]", while a null sceneLimitConfig prints "null"; for example, no plans, limit 10 and
         * no config give {scenePlanList:[],scenePlanLimit:10,sceneLimitConfig:null}.
         */
        @Override
        public String toString() {
            return "{" +
                    "scenePlanList:" + listToString(scenePlanList) + "," +
                    "scenePlanLimit:" + scenePlanLimit + "," +
                    "sceneLimitConfig:" + sceneLimitConfig +
                    "}";
        }

        /**
         * The empty constructor leaves scenePlanList and sceneLimitConfig null and scenePlanLimit
         * 0.
         */
        public DataBean() {
        }

        /**
         * One scene plan: scalar settings plus two child lists, the trigger conditions and the
         * per-device action details, each kept as the reference it was given.
         */
        public static class ScenePlanListBean implements Serializable {
            /**
             * 场景计划ID
             */
            public long scenePlanId;
            /**
             * 场景名称
             */
            public String sceneName;
            /**
             * 场景类型
             */
            public int sceneType;
            /**
             * 场景描述
             */
            public String description;
            /**
             * 场景图标
             */
            public String sceneIcon;
            /**
             * 是否在首页显示
             */
            public boolean showOnHome;
            /**
             * 执行类型
             */
            public String executeType;
            /**
             * 保存状态
             */
            public boolean savedStatus;
            /**
             * 启用状态
             */
            public boolean enabled;
            /**
             * 创建时间
             */
            public long createTime;
            /**
             * 修改时间
             */
            public long updateTime;
            /**
             * 场景触发条件
             */
            public List<ConditionsBean> conditions;
            /**
             * 场景动作明细
             */
            public List<SceneDetailListBean> sceneDetailList;

            /**
             * Takes its thirteen arguments in the same order as the field declarations; the two
             * lists arrive raw and are stored without copying or type checks.
             */
            public ScenePlanListBean(long scenePlanId, String sceneName, int sceneType, String description,
                    String sceneIcon, boolean showOnHome, String executeType, boolean savedStatus, boolean enabled,
                    long createTime, long updateTime, List conditions, List sceneDetailList) {
                this.scenePlanId = scenePlanId;
                this.sceneName = sceneName;
                this.sceneType = sceneType;
                this.description = description;
                this.sceneIcon = sceneIcon;
                this.showOnHome = showOnHome;
                this.executeType = executeType;
                this.savedStatus = savedStatus;
                this.enabled = enabled;
                this.createTime = createTime;
                this.updateTime = updateTime;
                // Both child lists are stored by reference, so the caller and this plan share
                // them.
                this.conditions = conditions;
                this.sceneDetailList = sceneDetailList;
            }

            public List<ConditionsBean> getConditions() {
                return conditions;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Boolean getters use a get prefix and return the matching public field unchanged.
             */
            public boolean getEnabled() {
                return enabled;
            }

            public String getExecuteType() {
                return executeType;
            }

            public boolean getSavedStatus() {
                return savedStatus;
            }

            public List<SceneDetailListBean> getSceneDetailList() {
                return sceneDetailList;
            }

            public String getSceneIcon() {
                return sceneIcon;
            }

            public String getSceneName() {
                return sceneName;
            }

            /**
             * scenePlanId is also repeated inside each SceneDetailListBean; nothing in these
             * classes keeps the two values in step.
             */
            public long getScenePlanId() {
                return scenePlanId;
            }

            public int getSceneType() {
                return sceneType;
            }

            public boolean getShowOnHome() {
                return showOnHome;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            /**
             * 列表转string
             */
            public String listToString(List list) {
                // Each class keeps its own copy of this helper, and its toString calls that copy;
                // the copies behave the same: "[]" for null or empty, and elements joined by
                // commas with no spaces.
                if (list == null || list.size() == 0)
                    return "[]";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                for (Object obj : list) {
                    // Elements here are ConditionsBean or SceneDetailListBean objects, so their
                    // nested toString output is spliced into this plan's text.
                    stringBuffer.append(obj.toString());
                    stringBuffer.append(",");
                }
                // Removes the comma after the last element, as in the other copies of this helper.
                stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
                stringBuffer.append("]");
                return stringBuffer.toString();
            }

            public void setConditions(List conditions) {
                this.conditions = conditions;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setExecuteType(String executeType) {
                this.executeType = executeType;
            }

            public void setSavedStatus(boolean savedStatus) {
                this.savedStatus = savedStatus;
            }

            public void setSceneDetailList(List sceneDetailList) {
                this.sceneDetailList = sceneDetailList;
            }

            public void setSceneIcon(String sceneIcon) {
                this.sceneIcon = sceneIcon;
            }

            public void setSceneName(String sceneName) {
                this.sceneName = sceneName;
            }

            public void setScenePlanId(long scenePlanId) {
                this.scenePlanId = scenePlanId;
            }

            public void setSceneType(int sceneType) {
                this.sceneType = sceneType;
            }

            public void setShowOnHome(boolean showOnHome) {
                this.showOnHome = showOnHome;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Prints every field in declaration order, then both lists through listToString, so
             * one call renders the whole plan tree down to the action codes; unset strings print
             * "null" and unset lists print "[]".
             */
            @Override
            public String toString() {
                return "{" +
                        "scenePlanId:" + scenePlanId + "," +
                        "sceneName:" + sceneName + "," +
                        "sceneType:" + sceneType + "," +
                        "description:" + description + "," +
                        "sceneIcon:" + sceneIcon + "," +
                        "showOnHome:" + showOnHome + "," +
                        "executeType:" + executeType + "," +
                        "savedStatus:" + savedStatus + "," +
                        "enabled:" + enabled + "," +
                        "createTime:" + createTime + "," +
                        "updateTime:" + updateTime + "," +
                        "conditions:" + listToString(conditions) + "," +
                        "sceneDetailList:" + listToString(sceneDetailList) +
                        "}";
            }

            /**
             * The empty constructor leaves numbers at 0, booleans false, and strings and lists
             * null.
             */
            public ScenePlanListBean() {
            }

            /**
             * One device's part of a plan: device identity strings, the list of action codes to
             * run on it, and its own id and timestamps.
             */
            public static class SceneDetailListBean implements Serializable {
                /**
                 * 明细ID
                 */
                public long id;
                /**
                 * 场景计划ID
                 */
                public long scenePlanId;
                /**
                 * 执行设备ID
                 */
                public String deviceId;
                /**
                 * 设备分类
                 */
                public String deviceCategory;
                /**
                 * 设备目录
                 */
                public String deviceCatalog;
                /**
                 * 设备模型
                 */
                public String deviceModel;
                /**
                 * 设备名称
                 */
                public String deviceName;
                /**
                 * 执行动作集合
                 */
                public List<ActionCodeListBean> actionCodeList;
                /**
                 * 创建时间
                 */
                public long createTime;
                /**
                 * 修改时间
                 */
                public long updateTime;

                /**
                 * Takes its ten arguments in field-declaration order; actionCodeList is a raw List
                 * stored as given.
                 */
                public SceneDetailListBean(long id, long scenePlanId, String deviceId, String deviceCategory,
                        String deviceCatalog, String deviceModel, String deviceName, List actionCodeList,
                        long createTime, long updateTime) {
                    this.id = id;
                    this.scenePlanId = scenePlanId;
                    this.deviceId = deviceId;
                    this.deviceCategory = deviceCategory;
                    this.deviceCatalog = deviceCatalog;
                    this.deviceModel = deviceModel;
                    this.deviceName = deviceName;
                    this.actionCodeList = actionCodeList;
                    this.createTime = createTime;
                    this.updateTime = updateTime;
                }

                /**
                 * Returns the stored action list by reference.
                 */
                public List<ActionCodeListBean> getActionCodeList() {
                    return actionCodeList;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getDeviceCatalog() {
                    return deviceCatalog;
                }

                public String getDeviceCategory() {
                    return deviceCategory;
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

                public long getId() {
                    return id;
                }

                public long getScenePlanId() {
                    return scenePlanId;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                /**
                 * 列表转string
                 */
                public String listToString(List list) {
                    // Null or empty gives "[]"; any other list is joined with commas and wrapped
                    // in brackets.
                    if (list == null || list.size() == 0)
                        return "[]";
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("[");
                    for (Object obj : list) {
                        // Elements are ActionCodeListBean, so two codes a and b render as
                        // [{actionCode:a},{actionCode:b}].
                        stringBuffer.append(obj.toString());
                        stringBuffer.append(",");
                    }
                    // Drops the comma that follows the last element before the closing bracket is
                    // appended.
                    stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
                    stringBuffer.append("]");
                    return stringBuffer.toString();
                }

                public void setActionCodeList(List actionCodeList) {
                    this.actionCodeList = actionCodeList;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setDeviceCatalog(String deviceCatalog) {
                    this.deviceCatalog = deviceCatalog;
                }

                public void setDeviceCategory(String deviceCategory) {
                    this.deviceCategory = deviceCategory;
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

                public void setId(long id) {
                    this.id = id;
                }

                public void setScenePlanId(long scenePlanId) {
                    this.scenePlanId = scenePlanId;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Renders fields in declaration order, with the action list through listToString.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "id:" + id + "," +
                            "scenePlanId:" + scenePlanId + "," +
                            "deviceId:" + deviceId + "," +
                            "deviceCategory:" + deviceCategory + "," +
                            "deviceCatalog:" + deviceCatalog + "," +
                            "deviceModel:" + deviceModel + "," +
                            "deviceName:" + deviceName + "," +
                            "actionCodeList:" + listToString(actionCodeList) + "," +
                            "createTime:" + createTime + "," +
                            "updateTime:" + updateTime +
                            "}";
                }

                /**
                 * The empty constructor leaves ids and times 0 and every string and the list null.
                 */
                public SceneDetailListBean() {
                }

                /**
                 * Wraps a single action-code string so that it can sit in a typed list.
                 */
                public static class ActionCodeListBean implements Serializable {
                    /**
                     * 动作码
                     */
                    public String actionCode;

                    public ActionCodeListBean(String actionCode) {
                        this.actionCode = actionCode;
                    }

                    public String getActionCode() {
                        return actionCode;
                    }

                    public void setActionCode(String actionCode) {
                        this.actionCode = actionCode;
                    }

                    /**
                     * A null code prints as {actionCode:null}.
                     */
                    @Override
                    public String toString() {
                        return "{" +
                                "actionCode:" + actionCode +
                                "}";
                    }

                    public ActionCodeListBean() {
                    }
                }
            }

            /**
             * One trigger condition that carries both schedule fields (repeat type, date, time,
             * offset, week days) and geofence fields (fence id and type, address, centre, radius);
             * nothing here ties which set is filled to conditionType, and conditionOrder is stored
             * as given without sorting.
             */
            public static class ConditionsBean implements Serializable {
                /**
                 * 触发条件ID
                 */
                public long id;
                /**
                 * 触发条件顺序
                 */
                public int conditionOrder;
                /**
                 * 条件类型
                 */
                public String conditionType;
                /**
                 * 重复类型
                 */
                public String repeatType;
                /**
                 * 执行日期
                 */
                public String executeDate;
                /**
                 * 执行时间
                 */
                public String executeTime;
                /**
                 * 时区(UTC偏移量)
                 */
                public String timezoneOffset;
                /**
                 * 重复周
                 */
                public List<String> weekDays;
                /**
                 * 围栏ID
                 */
                public String fenceId;
                /**
                 * 围栏类型
                 */
                public String fenceType;
                /**
                 * 地址
                 */
                public String address;
                /**
                 * 围栏中心纬度
                 */
                public double latitude;
                /**
                 * 围栏中心经度
                 */
                public double longitude;
                /**
                 * 围栏半径
                 */
                public int radius;

                /**
                 * Takes its fourteen arguments in field-declaration order; weekDays is a raw List
                 * stored without copying.
                 */
                public ConditionsBean(long id, int conditionOrder, String conditionType, String repeatType,
                        String executeDate, String executeTime, String timezoneOffset, List weekDays, String fenceId,
                        String fenceType, String address, double latitude, double longitude, int radius) {
                    this.id = id;
                    this.conditionOrder = conditionOrder;
                    this.conditionType = conditionType;
                    this.repeatType = repeatType;
                    this.executeDate = executeDate;
                    this.executeTime = executeTime;
                    this.timezoneOffset = timezoneOffset;
                    this.weekDays = weekDays;
                    this.fenceId = fenceId;
                    this.fenceType = fenceType;
                    this.address = address;
                    // latitude and longitude are doubles, so an object built with the empty
                    // constructor holds 0.0 for both rather than a missing value.
                    this.latitude = latitude;
                    this.longitude = longitude;
                    this.radius = radius;
                }

                public String getAddress() {
                    return address;
                }

                public int getConditionOrder() {
                    return conditionOrder;
                }

                public String getConditionType() {
                    return conditionType;
                }

                public String getExecuteDate() {
                    return executeDate;
                }

                public String getExecuteTime() {
                    return executeTime;
                }

                public String getFenceId() {
                    return fenceId;
                }

                public String getFenceType() {
                    return fenceType;
                }

                public long getId() {
                    return id;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public int getRadius() {
                    return radius;
                }

                public String getRepeatType() {
                    return repeatType;
                }

                public String getTimezoneOffset() {
                    return timezoneOffset;
                }

                /**
                 * Returns the stored week-day list by reference.
                 */
                public List<String> getWeekDays() {
                    return weekDays;
                }

                /**
                 * 列表转string
                 */
                public String listToString(List list) {
                    // Week days are strings, so a list such as ["MON","FRI"] renders as [MON,FRI]
                    // with no quotes.
                    if (list == null || list.size() == 0)
                        return "[]";
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("[");
                    for (Object obj : list) {
                        // A null week-day entry makes obj.toString() throw NullPointerException,
                        // just as in the other copies of this helper.
                        stringBuffer.append(obj.toString());
                        stringBuffer.append(",");
                    }
                    // Removes the final comma before the closing bracket is added.
                    stringBuffer.delete(stringBuffer.length() - ",".length(), stringBuffer.length());
                    stringBuffer.append("]");
                    return stringBuffer.toString();
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setConditionOrder(int conditionOrder) {
                    this.conditionOrder = conditionOrder;
                }

                public void setConditionType(String conditionType) {
                    this.conditionType = conditionType;
                }

                public void setExecuteDate(String executeDate) {
                    this.executeDate = executeDate;
                }

                public void setExecuteTime(String executeTime) {
                    this.executeTime = executeTime;
                }

                public void setFenceId(String fenceId) {
                    this.fenceId = fenceId;
                }

                public void setFenceType(String fenceType) {
                    this.fenceType = fenceType;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public void setRadius(int radius) {
                    this.radius = radius;
                }

                public void setRepeatType(String repeatType) {
                    this.repeatType = repeatType;
                }

                public void setTimezoneOffset(String timezoneOffset) {
                    this.timezoneOffset = timezoneOffset;
                }

                public void setWeekDays(List weekDays) {
                    this.weekDays = weekDays;
                }

                @Override
                public String toString() {
                    // Renders fields in declaration order; doubles use Java's default
                    // double-to-string conversion, so an unset centre prints
                    // latitude:0.0,longitude:0.0.
                    return "{" +
                            "id:" + id + "," +
                            "conditionOrder:" + conditionOrder + "," +
                            "conditionType:" + conditionType + "," +
                            "repeatType:" + repeatType + "," +
                            "executeDate:" + executeDate + "," +
                            "executeTime:" + executeTime + "," +
                            "timezoneOffset:" + timezoneOffset + "," +
                            "weekDays:" + listToString(weekDays) + "," +
                            "fenceId:" + fenceId + "," +
                            "fenceType:" + fenceType + "," +
                            "address:" + address + "," +
                            "latitude:" + latitude + "," +
                            "longitude:" + longitude + "," +
                            "radius:" + radius +
                            "}";
                }

                /**
                 * The empty constructor leaves ids, order and radius 0, the coordinates 0.0, and
                 * strings and the list null.
                 */
                public ConditionsBean() {
                }
            }
        }
    }

    /**
     * The limit settings, declared beside DataBean in the outer class and referenced from
     * DataBean.sceneLimitConfig.
     */
    public static class SceneLimitConfigBean implements Serializable {
        /**
         * 手动场景条数
         */
        public int manualSceneLimit;
        /**
         * 自动场景条数
         */
        public int automatedSceneLimit;

        /**
         * Stores both counts as given; negative or zero values are not rejected.
         */
        public SceneLimitConfigBean(int manualSceneLimit, int automatedSceneLimit) {
            this.manualSceneLimit = manualSceneLimit;
            this.automatedSceneLimit = automatedSceneLimit;
        }

        public int getAutomatedSceneLimit() {
            return automatedSceneLimit;
        }

        public int getManualSceneLimit() {
            return manualSceneLimit;
        }

        public void setAutomatedSceneLimit(int automatedSceneLimit) {
            this.automatedSceneLimit = automatedSceneLimit;
        }

        public void setManualSceneLimit(int manualSceneLimit) {
            this.manualSceneLimit = manualSceneLimit;
        }

        /**
         * For example, limits 5 and 10 render as {manualSceneLimit:5,automatedSceneLimit:10}.
         */
        @Override
        public String toString() {
            return "{" +
                    "manualSceneLimit:" + manualSceneLimit + "," +
                    "automatedSceneLimit:" + automatedSceneLimit +
                    "}";
        }

        /**
         * The empty constructor leaves both limits at 0.
         */
        public SceneLimitConfigBean() {
        }
    }
}
