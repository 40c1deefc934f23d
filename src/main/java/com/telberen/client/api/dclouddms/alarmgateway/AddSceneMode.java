/*
 * Sends a request that adds a scene on an alarm gateway, built from a nested request tree. The
 * tree holds a scene name, a type, trigger/action pairs, accessory alarms, linkable accessories,
 * area entries, repeat days and a time. build serializes the whole tree with Gson and passes it to
 * the inherited buildSaasApi. The reply is mapped into ResponseData, whose result flag reports
 * success.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：添加场景
 */
public class AddSceneMode extends NewSaasApiRequest {

    /**
     * Every list in the tree starts empty, so untouched lists go out as [] and are never omitted.
     * Strings left null are dropped from the body.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String sceneName;
        /**
         * Each element pairs a trigger int with an action int, and both are sent as 0 when unset.
         */
        public List<OperationListElement> operationList = new ArrayList<OperationListElement>();
        /**
         * type is a primitive int, so Gson always sends it, as 0 when not set. By contrast, sn and
         * time are left out while null.
         */
        public int type;
        public List<AccessoryAlarmElement> accessoryAlarm = new ArrayList<AccessoryAlarmElement>();
        public List<AvailableAccessoryInfoElement> availableAccessoryInfo = new ArrayList<AvailableAccessoryInfoElement>();
        public List<AreaInfosElement> areaInfos = new ArrayList<AreaInfosElement>();
        /**
         * 加入设备场景传设备SN号
         */
        public String sn;
        /**
         * Repeat days are sent as a JSON array of integers, for example [1,3,5], or as [] when
         * none are added.
         */
        public List<Integer> repeatDay = new ArrayList<Integer>();
        /**
         * 时间
         */
        public String time;

        public static class OperationListElement {
            /**
             * 触发器
             */
            public int trigger;
            /**
             * 触发器动作
             */
            public int action;
        }

        public static class AvailableAccessoryInfoElement {
            /**
             * 通道号
             */
            public int accessoryChannel;
            /**
             * indexInfo starts as a fresh object, so every accessory entry carries one. An
             * untouched entry serializes as
             * {"accessoryChannel":0,"indexInfo":{"index":0,"areaInfo":[]}}.
             */
            public IndexInfo indexInfo = new IndexInfo();

            public static class IndexInfo {
                /**
                 * 联动通道号
                 */
                public int index;
                /**
                 * 联动通道名
                 */
                public String name;
                /**
                 * 联动设备型号
                 */
                public String type;
                /**
                 * These nested area entries have the same index and name fields as
                 * AreaInfosElement but belong to a single accessory.
                 */
                public List<AreaInfoElement> areaInfo = new ArrayList<AreaInfoElement>();
                public static class AreaInfoElement {
                    public int index;
                    public String name;
                }
            }

        }
        public static class AreaInfosElement {
            /**
             * 通道号
             */
            public int index;
            /**
             * 房间号名
             */
            public String name;
        }

        public static class AccessoryAlarmElement {
            /**
             * 通道号
             */
            public int accessoryChannel;
            /**
             * alarmList holds this channel's alarm names as plain strings.
             */
            public List<String> alarmList = new ArrayList<String>();
        }
    }


    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * result reads false both when the reply says so and when the key is absent, so a false value
     * alone does not show which case occurred.
     */
    public static class ResponseData {
        /**
         * 是否添加或修改成功
         */
        public boolean result;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/deviceOperate/addSceneMode", body, "222981");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
