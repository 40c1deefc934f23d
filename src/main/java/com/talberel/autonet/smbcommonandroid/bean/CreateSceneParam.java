/*
 * Holds everything needed to create a scene as a mutable serializable bean: scene-level settings,
 * a list of ConditionsBean entries and a list of SceneDetailListBean entries, each of which
 * carries its own list of ActionCodeListBean codes. Instances are filled either by the
 * all-arguments constructor or by the no-argument constructor followed by setters. The toString
 * methods nest level by level, and each class renders its child lists through its own
 * listToString, giving one brace text for the whole tree. getUrlEncodedParam is a separate
 * rendering of the top level only, one key=value per line.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CreateSceneParam implements Serializable {

    public long userId;                                  // 用户ID
    public String sceneName;                             // 场景名称
    public int sceneType;                                // 场景类型
    public String sceneIcon;                             // 场景图标
    public boolean showOnHome;                           // 是否展示到首页
    public boolean enabled;                              // 场景是否可用
    public String executeType;                           // 激活执行
    /**
     * May be null; toString then prints conditions:[] while getUrlEncodedParam prints
     * conditions=null, so the two renderings differ for a missing list.
     */
    public List<ConditionsBean> conditions;              // 激活条件
    public List<SceneDetailListBean> sceneDetailList;    // 场景详细列表

    /**
     * Stores each argument by reference, with no null checks and no defensive copies, so later
     * changes to the passed lists show up in this object and in both text renderings.
     */
    public CreateSceneParam(long userId, String sceneName, int sceneType, String sceneIcon, boolean showOnHome,
                            boolean enabled, String executeType, List<ConditionsBean> conditions,
                            List<SceneDetailListBean> sceneDetailList) {
        this.userId = userId;
        this.sceneName = sceneName;
        this.sceneType = sceneType;
        this.sceneIcon = sceneIcon;
        this.showOnHome = showOnHome;
        this.enabled = enabled;
        this.executeType = executeType;
        this.conditions = conditions;
        this.sceneDetailList = sceneDetailList;
    }

    /**
     * Returns the stored list itself, so edits made through it change this parameter and its
     * renderings.
     */
    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getExecuteType() {
        return executeType;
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

    public int getSceneType() {
        return sceneType;
    }

    public boolean getShowOnHome() {
        return showOnHome;
    }

    /**
     * Builds key=value lines, each ending in a newline, by plain concatenation. Values are not
     * escaped, null fields appear as the text null, and the two lists use their own List.toString
     * rather than listToString. For example, userId 7, sceneName Home and conditions null yield
     * userId=7, sceneName=Home and later conditions=null.
     */
    public String getUrlEncodedParam() {
        return "userId="+userId+"\n"+"sceneName="+sceneName+"\n"+"sceneType="+sceneType+"\n"+"sceneIcon="+sceneIcon+"\n"+"showOnHome="+showOnHome+"\n"+"enabled="+enabled+"\n"+"executeType="+executeType+"\n"+"conditions="+conditions+"\n"+"sceneDetailList="+sceneDetailList+"\n";
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Renders a list as [e1,e2,...] from each element's toString and returns [] for both a null
     * and an empty list, so the output cannot tell those two cases apart. A null element makes
     * s.toString() throw NullPointerException.
     */
    public String listToString(List<?> objList) {
        if (null == objList || objList.size() == 0) return "[]";

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object s : objList) {
            sb.append(s.toString()).append(",");
        }

        // Removes the comma the loop left after the last element. The early return guarantees at
        // least one element, so this never cuts into the opening bracket. For codes a and b,
        // [{actionCode:a},{actionCode:b}, becomes [{actionCode:a},{actionCode:b} before the
        // closing bracket is added.
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");

        return sb.toString();
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
    }

    public void setSceneDetailList(List<SceneDetailListBean> sceneDetailList) {
        this.sceneDetailList = sceneDetailList;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowOnHome(boolean showOnHome) {
        this.showOnHome = showOnHome;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
    @Override
    public String toString() {
        // Values are neither quoted nor escaped, and null strings print as null. The lists go
        // through listToString, so a null or empty sceneDetailList both print sceneDetailList:[].
        return "{userId:"+userId+","+"sceneName:"+sceneName+","+"sceneType:"+sceneType+","+"sceneIcon:"+sceneIcon+","+"showOnHome:"+showOnHome+","+"enabled:"+enabled+","+"executeType:"+executeType+","+"conditions:"+listToString(conditions)+","+"sceneDetailList:"+listToString(sceneDetailList)+"}";
    }

    /**
     * Leaves reference fields null and primitives at zero or false until setters run; toString
     * still works in that state because listToString turns null lists into [].
     */
    public CreateSceneParam() {
    }

    /**
     * One activation condition. The same type holds both the time fields (date, time, offset, week
     * days) and the geofence fields (fence, address, coordinates, radius), and nothing here
     * enforces which set is filled for a given conditionType.
     */
    public static class ConditionsBean implements Serializable {

        public String conditionType;       // 具体类型
        public String repeatType;          // 激活类型
        public String executeDate;         // 执行日期
        public String executeTime;         // 执行时间
        public String timezoneOffset;      // 执行时间时区偏移量
        public List<String> weekDays;      // 每周几执行
        public String fenceId;             // 电子围栏ID
        public String fenceType;           // 电子围栏类型
        public String address;             // 地址名称
        /**
         * Unset coordinates stay 0.0, which toString prints exactly like a real value.
         */
        public double latitude;            // 地点纬度
        public double longitude;           // 地点经度
        public int radius;                 // 半径

        public ConditionsBean(String conditionType, String repeatType, String executeDate, String executeTime,
                              String timezoneOffset, List<String> weekDays, String fenceId, String fenceType,
                              String address, double latitude, double longitude, int radius) {
            this.conditionType = conditionType;
            this.repeatType = repeatType;
            this.executeDate = executeDate;
            this.executeTime = executeTime;
            this.timezoneOffset = timezoneOffset;
            this.weekDays = weekDays;
            this.fenceId = fenceId;
            this.fenceType = fenceType;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        public String getAddress() {
            return address;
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

        public List<String> getWeekDays() {
            return weekDays;
        }
        /**
         * A separate copy of the outer listToString, needed because this static nested class has
         * no outer instance whose method it could call. Here it renders weekDays; for the strings
         * 1 and 3 it yields [1,3].
         */
        public String listToString(List<?> objList) {
            if (null == objList || objList.size() == 0) return "[]";

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : objList) {
                sb.append(s.toString()).append(",");
            }

            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");

            return sb.toString();
        }
        public void setAddress(String address) {
            this.address = address;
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

        public void setWeekDays(List<String> weekDays) {
            this.weekDays = weekDays;
        }

        @Override
        public String toString() {
            // weekDays goes through listToString, so a null or empty list prints [], while
            // latitude and longitude use Java's default double formatting, such as 30.5.
            return "{conditionType:" + conditionType + "," + "repeatType:" + repeatType + "," + "executeDate:" + executeDate + "," + "executeTime:" + executeTime + "," + "timezoneOffset:" + timezoneOffset + "," + "weekDays:" + listToString(weekDays) + "," + "fenceId:" + fenceId + "," + "fenceType:" + fenceType + "," + "address:" + address + "," + "latitude:" + latitude + "," + "longitude:" + longitude + "," + "radius:" + radius + "}";
        }

        public ConditionsBean() {
        }
    }

    /**
     * One device that the scene acts on, together with its list of action codes; like
     * ConditionsBean, it is static, so it needs no enclosing CreateSceneParam.
     */
    public static class SceneDetailListBean implements Serializable {

        public String deviceId;                                // 设备ID
        public String deviceCategory;                          // 设备分类
        public String deviceCatalog;                           // 设备目录
        public String deviceModel;                             // 设备型号
        public String deviceName;                              // 设备名称
        public List<ActionCodeListBean> actionCodeList;        // 动作码
        public SceneDetailListBean(String deviceId, String deviceCategory, String deviceCatalog, String deviceModel,
                                   String deviceName, List<ActionCodeListBean> actionCodeList) {
            this.deviceId = deviceId;
            this.deviceCategory = deviceCategory;
            this.deviceCatalog = deviceCatalog;
            this.deviceModel = deviceModel;
            this.deviceName = deviceName;
            this.actionCodeList = actionCodeList;
        }

        public List<ActionCodeListBean> getActionCodeList() {
            return actionCodeList;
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
        public String listToString(List<?> objList) {
            if (null == objList || objList.size() == 0) return "[]";

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : objList) {
                sb.append(s.toString()).append(",");
            }

            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");

            return sb.toString();
        }
        public void setActionCodeList(List<ActionCodeListBean> actionCodeList) {
            this.actionCodeList = actionCodeList;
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

        @Override
        public String toString() {
            // For device d1 with codes a and b, this ends with
            // actionCodeList:[{actionCode:a},{actionCode:b}]}, each inner brace coming from
            // ActionCodeListBean.toString.
            return "{deviceId:" + deviceId + "," + "deviceCategory:" + deviceCategory + "," + "deviceCatalog:" + deviceCatalog + "," + "deviceModel:" + deviceModel + "," + "deviceName:" + deviceName + "," + "actionCodeList:" + listToString(actionCodeList) + "}";
        }

        public SceneDetailListBean() {
        }
        /**
         * Wraps a single action code string; it is static, so instances stand alone without an
         * enclosing device object.
         */
        public static class ActionCodeListBean implements Serializable {

            public String actionCode;      // 动作码
            public ActionCodeListBean(String actionCode) {
                this.actionCode = actionCode;
            }

            public String getActionCode() {
                return actionCode;
            }

            public void setActionCode(String actionCode) {
                this.actionCode = actionCode;
            }

            @Override
            public String toString() {
                // A null code prints as {actionCode:null}, not as an empty value.
                return "{actionCode:" + actionCode + "}";
            }

            public ActionCodeListBean() {
            }
        }
    }
}
