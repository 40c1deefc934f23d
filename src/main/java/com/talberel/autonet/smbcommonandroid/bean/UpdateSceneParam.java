/*
 * Holds the request for changing a scene: scalar settings, a list of trigger conditions, and a
 * list of per-device action details, each of which holds its own list of action codes. The nested
 * types form a tree in which UpdateSceneParam owns ConditionsBean and SceneDetailListBean lists,
 * and each SceneDetailListBean owns ActionCodeListBean items. toString walks that tree through
 * each level's listToString helper, while getUrlEncodedParam writes the lists with their own
 * toString, so the two texts format lists differently. Every level is Serializable and is built
 * either with an all-fields constructor or with the no-argument constructor and setters.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 修改场景请求参数
 */
@Keep
public class UpdateSceneParam implements Serializable {
    /// @fields scenePlanId - 类型：long, 描述：场景计划ID;
    public long scenePlanId;
    /// @fields sceneName - 类型：string, 描述：场景名称;
    public String sceneName;
    /// @fields sceneIcon - 类型：string, 描述：场景图标标识;
    public String sceneIcon;

    /**
     * showOnHome and enabled default to false, so a scene built with the no-argument constructor
     * is neither shown on home nor enabled until these are set.
     */
    public boolean showOnHome;
    public boolean enabled;
    /**
     * No values for executeType are defined or checked in this class; it is passed unchanged into
     * both text forms.
     */
    public String executeType;
    /**
     * Typed as List<ConditionsBean>, but setConditions and the constructor take a raw List, so the
     * element type is only enforced when an element is read as a ConditionsBean.
     */
    public List<ConditionsBean> conditions;
    /// @fields sceneDetailList - 类型：Json对象数组, 描述：场景执行动作明细;
    public List<SceneDetailListBean> sceneDetailList;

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

    public long getScenePlanId() {
        return scenePlanId;
    }

    public boolean getShowOnHome() {
        return showOnHome;
    }

    /**
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        StringBuilder p = new StringBuilder();

        // Lists are appended through StringBuilder.append, which uses the list's own toString
        // rather than listToString. For an ArrayList, the elements are separated by a comma and a
        // space. A null list gives conditions=null here, where toString would give [].
        p.append("scenePlanId=").append(scenePlanId).append("\n")
                .append("sceneName=").append(sceneName).append("\n")
                .append("sceneIcon=").append(sceneIcon).append("\n")
                .append("showOnHome=").append(showOnHome).append("\n")
                .append("enabled=").append(enabled).append("\n")
                .append("executeType=").append(executeType).append("\n")
                .append("conditions=").append(conditions).append("\n")
                .append("sceneDetailList=").append(sceneDetailList).append("\n");
        return p.toString();
    }

    /**
     * Builds the bracketed list text for toString. Null and empty lists both give []; otherwise
     * each element's toString is appended followed by a comma. For two elements A and B, the
     * buffer grows to [A,B, before the last comma is removed and ] is added, giving [A,B]. A null
     * element makes o.toString() throw NullPointerException. Each nested class has its own copy of
     * this method with the same body.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0)
            return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // The loop runs at least once here because the empty case has already returned, so the
        // removal after it always has a trailing comma to drop.
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing ","
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Accepts any raw List and stores the same list object without copying, so later changes to
     * the caller's list show up in this object.
     */
    public void setConditions(List conditions) {
        this.conditions = conditions;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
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

    public void setShowOnHome(boolean showOnHome) {
        this.showOnHome = showOnHome;
    }

    @Override
    public String toString() {
        // Wraps the fields in braces with no quoting. The list fields go through listToString, so
        // nested details print as their own brace text, e.g.
        // sceneDetailList:[{deviceId:d1,deviceCategory:null,deviceCatalog:null,deviceModel:null,deviceName:null,actionCodeList:[{actionCode:a}]}].
        return "{" +
                "scenePlanId:" + scenePlanId + "," +
                "sceneName:" + sceneName + "," +
                "sceneIcon:" + sceneIcon + "," +
                "showOnHome:" + showOnHome + "," +
                "enabled:" + enabled + "," +
                "executeType:" + executeType + "," +
                "conditions:" + listToString(conditions) + "," +
                "sceneDetailList:" + listToString(sceneDetailList) +
                "}";
    }

    /**
     * Assigns all eight fields in parameter order. conditions and sceneDetailList are raw lists
     * stored as given, without copying or element checks.
     */
    public UpdateSceneParam(long scenePlanId, String sceneName, String sceneIcon, boolean showOnHome, boolean enabled, String executeType, List conditions, List sceneDetailList) {
        this.scenePlanId = scenePlanId;
        this.sceneName = sceneName;
        this.sceneIcon = sceneIcon;
        this.showOnHome = showOnHome;
        this.enabled = enabled;
        this.executeType = executeType;
        this.conditions = conditions;
        this.sceneDetailList = sceneDetailList;
    }

    public UpdateSceneParam() {
    }


    /**
     * Represents one trigger condition. Its fields cover both a time schedule (repeatType,
     * executeDate, executeTime, timezoneOffset, weekDays) and a location fence (fenceId,
     * fenceType, address, latitude, longitude, radius). Nothing here enforces which group is
     * filled for a given conditionType, and unused fields stay null or 0.
     */
    public static class ConditionsBean implements Serializable {
        public String conditionType;
        public String repeatType;
        public String executeDate;
        public String executeTime;
        public String timezoneOffset;
        public List<String> weekDays;
        public String fenceId;
        public String fenceType;
        public String address;
        /**
         * latitude, longitude and radius are primitives, so an unset location reads as 0.0, 0.0
         * with radius 0, the same values as a real point at zero.
         */
        public double latitude;
        public double longitude;
        public int radius;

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
         * Same body as UpdateSceneParam.listToString, used here only for weekDays. A List<String>
         * holding a and b prints as [a,b], without quotes.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing ","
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

        public void setWeekDays(List weekDays) {
            this.weekDays = weekDays;
        }

        @Override
        public String toString() {
            // Prints the twelve fields in declaration order. The doubles use Java's default double
            // text, so a latitude of 30 prints as 30.0.
            return "{" +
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
         * Parameters follow the field declaration order; weekDays is a raw List stored as given.
         */
        public ConditionsBean(String conditionType, String repeatType, String executeDate, String executeTime, String timezoneOffset, List weekDays, String fenceId, String fenceType, String address, double latitude, double longitude, int radius) {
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

        public ConditionsBean() {
        }
    }


    /**
     * Represents one device entry of the scene together with its actions. actionCodeList is its
     * only nested list and is printed through this class's own listToString.
     */
    public static class SceneDetailListBean implements Serializable {
        public String deviceId;
        public String deviceCategory;
        public String deviceCatalog;
        public String deviceModel;
        public String deviceName;
        public List<ActionCodeListBean> actionCodeList;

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

        /**
         * Follows the same rules as the other listToString copies: null or empty gives [], and a
         * null element throws.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing ","
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setActionCodeList(List actionCodeList) {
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
            return "{" +
                    "deviceId:" + deviceId + "," +
                    "deviceCategory:" + deviceCategory + "," +
                    "deviceCatalog:" + deviceCatalog + "," +
                    "deviceModel:" + deviceModel + "," +
                    "deviceName:" + deviceName + "," +
                    "actionCodeList:" + listToString(actionCodeList) +
                    "}";
        }

        /**
         * Stores actionCodeList as the caller's list object without copying it.
         */
        public SceneDetailListBean(String deviceId, String deviceCategory, String deviceCatalog, String deviceModel, String deviceName, List actionCodeList) {
            this.deviceId = deviceId;
            this.deviceCategory = deviceCategory;
            this.deviceCatalog = deviceCatalog;
            this.deviceModel = deviceModel;
            this.deviceName = deviceName;
            this.actionCodeList = actionCodeList;
        }

        public SceneDetailListBean() {
        }


        /**
         * Wraps a single actionCode string. Its toString gives {actionCode:value}, which is the
         * element text the enclosing listToString joins.
         */
        public static class ActionCodeListBean implements Serializable {
            public String actionCode;

            public String getActionCode() {
                return actionCode;
            }

            public void setActionCode(String actionCode) {
                this.actionCode = actionCode;
            }

            @Override
            public String toString() {
                return "{" +
                        "actionCode:" + actionCode +
                        "}";
            }

            public ActionCodeListBean(String actionCode) {
                this.actionCode = actionCode;
            }

            public ActionCodeListBean() {
            }
        }
    }
}
