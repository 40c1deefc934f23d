/*
 * Queries which areas, triggers and triggered accessories an alarm gateway offers for scene modes.
 * build serializes the device credentials, an SN and a type selector with Gson for the inherited
 * buildSaasApi. parseData maps the reply into three lists: areaInfos, destinationInfos grouped by
 * room, and detectorInfos grouped by room with per-accessory alarm items. Some shapes match
 * request elements in AddSceneMode, such as IndexInfo with its areaInfo list.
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
 * 功能：场景模式相关查询接口
 */
public class GetSceneModeAvailableState extends NewSaasApiRequest {

    /**
     * type is a boxed Integer, so a null type is left out of the body instead of being sent as 0,
     * and sn is likewise omitted while null.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * 根据type查询设备作为触发器或被触发传设备SN号
         */
        public String sn;
        /**
         * 查询作为触发器或被触发
         */
        public Integer type;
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

    public static class ResponseData {
        /**
         * Each of the three lists starts empty, so a key absent from the reply gives an empty list
         * rather than null.
         */
        public List<AreaInfosElement> areaInfos = new ArrayList<AreaInfosElement>();
        /**
         * 所有被触发见详见AvailableAccessoryInfoElement
         */
        public List<DestinationInfosElement> destinationInfos = new ArrayList<DestinationInfosElement>();
        /**
         * 所有触发器见详见AccessoryAlarmElement
         */
        public List<DetectorInfosElement> detectorInfos = new ArrayList<DetectorInfosElement>();

        /**
         * Each entry pairs a roomName with the accessory alarm entries listed under it.
         */
        public static class DetectorInfosElement {
            public String roomName;
            public List<AccessoryAlarmElement> accessoryAlarm = new ArrayList<AccessoryAlarmElement>();

            /**
             * This class shares its name with AddSceneMode's AccessoryAlarmElement but is a
             * different class. Here the alarm items are objects with a type and an availability
             * flag, not plain strings.
             */
            public static class AccessoryAlarmElement {
                public int accessoryChannel;
                public String accessoryName;
                public String model;
                public List<AlarmInfosElement> alarmInfos = new ArrayList<AlarmInfosElement>();
                /**
                 * cameraInfo and indexInfo are created up front, so a reply without these keys
                 * still leaves both objects in place with default values.
                 */
                public CameraInfo cameraInfo = new CameraInfo();
                public IndexInfo indexInfo = new IndexInfo();

                /**
                 * 触发器报警项
                 */
                public static class AlarmInfosElement {
                    public String alarmType;
                    /**
                     * available is an int flag that reads 0 when the reply omits it.
                     */
                    public int available;
                }

                /**
                 * IPC使能状态
                 */
                public static class CameraInfo {
                    /**
                     * status is an int and reads 0 when the key is absent.
                     */
                    public int status;
                }

                /**
                 * This has the same fields as IndexInfo inside AddSceneMode's
                 * AvailableAccessoryInfoElement, so values read here can be copied across field by
                 * field.
                 */
                public static class IndexInfo {
                    /**
                     * 主机触发器配置通道号
                     */
                    public int index;
                    /**
                     * 主机触发器防区名
                     */
                    public String name;
                    /**
                     * 主机触发器型号
                     */
                    public String type;
                    public List<AreaInfoElement> areaInfo = new ArrayList<AreaInfoElement>();
                    public static class AreaInfoElement {
                        public int index;
                        public String name;
                    }
                }

            }
        }

        public static class DestinationInfosElement {
            /**
             * availableAccessoryInfo starts empty, so a room entry without that key still holds a
             * non-null list.
             */
            public List<AvailableAccessoryInfoElement> availableAccessoryInfo = new ArrayList<AvailableAccessoryInfoElement>();
            public String roomName;
            /**
             * Unlike the AddSceneMode element of this name, this one has no indexInfo and adds
             * available and accessoryName.
             */
            public static class AvailableAccessoryInfoElement {
                /**
                 * 设备是否激活
                 */
                public int available;
                /**
                 * 通道号
                 */
                public int accessoryChannel;
                /**
                 * accessoryName stays null when the reply omits it, while the int fields fall back
                 * to 0.
                 */
                public String accessoryName;
                /**
                 * 设备型号
                 */
                public String model;
            }
        }

        /**
         * 防区名和编号列表
         */
        public static class AreaInfosElement {
            /**
             * 防区是否支持布防撤防
             */
            public int available;
            /**
             * 防区编号
             */
            public int index;
            /**
             * 房间名
             */
            public String roomName;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getSceneModeAvailableState", body, "223892");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
