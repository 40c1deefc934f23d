/*
 * Requests the full definition of one alarm-hub scene and binds the reply into a typed tree. The
 * caller fills the public data fields, then calls build. build serializes data with Gson at that
 * moment and passes that JSON, the endpoint path and a fixed third string to the inherited
 * buildSaasApi, returning its boolean. Edits made to data after build are not in that JSON.
 * createResponse supplies a fresh Response, whose parseData maps the reply object onto
 * ResponseData. RequestData and ResponseData share no state; the only common field is sceneId.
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

public class GetSceneModeDetails extends NewSaasApiRequest {
    /**
     * Created in the constructor, so callers can set its fields straight after construction
     * without a null check.
     */
    public RequestData data;

    public GetSceneModeDetails(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        // Gson leaves null fields out by default, so any of the four String fields still unset is
        // absent from the JSON rather than sent as null.
        return buildSaasApi("alarmhub/queryInfo/getSceneModeDetails", new Gson().toJson(this.data), "223890");
    }

    public TelberenResponse createResponse() {
        // Each call yields a new Response; its data stays null until parseData runs on it.
        return new Response();
    }

    

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        /**
         * Converts the JSONObject to text and lets Gson bind it by field name. Only
         * JsonParseException is caught: the trace is printed and data keeps its prior value, which
         * is null on a fresh Response. A null dataObj throws NullPointerException out of this
         * method.
         */
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class RequestData {
        /**
         * 场景ID
         */
        public String sceneId;
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * 授权用户的密码
         */
        public String devPassword;
        /**
         * 授权用户账号
         */
        public String devUser;

    }
    /**
     * Gson builds this through its no-argument constructor, so the initialized lists and timeInfo
     * survive when the reply lacks those keys. For example, a body of {"sceneId":"x"} yields empty
     * lists and a TimeInfo whose time is null. Primitive fields missing from the reply stay 0 or
     * false.
     */
    public static class ResponseData {
        /**
         * 区域信息列表
         */
        public List<AreaInfosElement> areaInfos = new ArrayList<AreaInfosElement>();

        
        /**
         * 动作列表
         */
        public List<OperationListElement> operationList = new ArrayList<OperationListElement>();
        /**
         * 探测器信息列表
         */
        public List<DetectorInfosElement> detectorInfos = new ArrayList<DetectorInfosElement>();
        /**
         * 目的设备信息
         */
        public List<DestinationInfosElement> destinationInfos = new ArrayList<DestinationInfosElement>();
        /**
         * 场景类型（0:自定义场景，1:预定义场景，>1:预留）
         */
        public int type;
        /**
         * 时间信息
         */
        public TimeInfo timeInfo = new TimeInfo();
        /**
         * 场景是否启用（0:未启用，1:已启用）
         */
        public boolean enable;
        /**
         * 场景ID
         */
        public String sceneId;
        /**
         * 场景名
         */
        public String sceneName;
        /**
         * Holds the schedule; repeatDay is a list of ints and stays empty rather than null when
         * the reply omits it.
         */
        public static class TimeInfo {
            /**
             * 执行时间
             */
            public String time;
            /**
             * 重复天
             */
            public List<Integer> repeatDay = new ArrayList<Integer>();

        }
        /**
         * Both codes are plain ints, so an entry missing either key reads as 0, the first value in
         * each documented code list.
         */
        public static class OperationListElement {
            /**
             * 执行动作（0:预定义中登作 1:报警 2:预警 3:布防 4:撤防 5:布防延时 6:撤防延时）
             */
            public int action;
            /**
             * 触发条件（0:预定义中登作,1:定时）
             */
            public int trigger;
            
        }
        /**
         * Pairs a room name with a list of available accessories, giving a two-level list:
         * destinationInfos, then availableAccessoryInfo.
         */
        public static class DestinationInfosElement {
            /**
             * 房间名
             */
            public String roomName;
            /**
             * 可用定义探头信息列表
             */
            public List<AvailableAccessoryInfoElement> availableAccessoryInfo = new ArrayList<AvailableAccessoryInfoElement>();

            
            /**
             * Check availability by comparing available with 0; a missing key also reads as 0,
             * which the documented codes count as usable.
             */
            public static class AvailableAccessoryInfoElement {
                /**
                 * 型号
                 */
                public String model;
                /**
                 * 是否可用（0:可用 >=1:不可用）
                 */
                public int available;
                /**
                 * 配件名
                 */
                public String accessoryName;
                /**
                 * 配件通道
                 */
                public int accessoryChannel;
                
            }
        }
        /**
         * Second branch of the tree: each room name carries its accessories' alarm settings in
         * accessoryAlarm.
         */
        public static class DetectorInfosElement {
            /**
             * 报警配置信息
             */
            public List<AccessoryAlarmElement> accessoryAlarm = new ArrayList<AccessoryAlarmElement>();
            /**
             * 房间名
             */
            public String roomName;

           
            /**
             * Deepest branch: each accessory carries an index block, its alarm list and its camera
             * settings. indexInfo and cameraInfo start as empty objects, so they are not null when
             * the reply omits them.
             */
            public static class AccessoryAlarmElement {
                /**
                 * 型号
                 */
                public String model;
                /**
                 * 摄像机高级索引信息
                 */
                public IndexInfo indexInfo = new IndexInfo();
                /**
                 * 配件通道
                 */
                public int accessoryChannel;
                /**
                 * 报警信息列表
                 */
                public List<AlarmInfosElement> alarmInfos = new ArrayList<AlarmInfosElement>();
                /**
                 * 摄像机信息
                 */
                public CameraInfo cameraInfo = new CameraInfo();
                /**
                 * 配件名
                 */
                public String accessoryName;

                

                /**
                 * type is a String here, not an int, so its documented values arrive as text;
                 * areaInfo lists the named sub-indexes under this index.
                 */
                public static class IndexInfo {
                    /**
                     * 区域索引信息列表
                     */
                    public List<AreaInfoElement> areaInfo = new ArrayList<AreaInfoElement>();
                    /**
                     * 索引
                     */
                    public int index;
                    /**
                     * 类型(0:center.1:hub)
                     */
                    public String type;
                    /**
                     * 索引名
                     */
                    public String name;

                    
                    /**
                     * Plain index and name pair; a missing index reads as 0.
                     */
                    public static class AreaInfoElement {
                        /**
                         * 索引
                         */
                        public int index;
                        /**
                         * 索引名
                         */
                        public String name;
                        
                    }
                }
                /**
                 * One alarm type with its availability flag, where 0 means usable, as in
                 * AreaInfosElement.
                 */
                public static class AlarmInfosElement {
                    /**
                     * 是否可用（0:可用 >=1:不可用）
                     */
                    public int available;
                    /**
                     * 报警类型
                     */
                    public String alarmType;
                    
                }
                /**
                 * status defaults to 0 when absent, which the documented codes read as linkage
                 * off.
                 */
                public static class CameraInfo {
                    /**
                     * 联动状态（0:关闭 1:开启 2:自定义）
                     */
                    public int status;
                }
            }
        }
        /**
         * Top-level area entry keyed by index; availability follows the same rule of 0 versus 1 or
         * more.
         */
        public static class AreaInfosElement {
            /**
             * 自定义名字
             */
            public String roomName;
            /**
             * 是否可用（0:可用 >=1:不可用）
             */
            public int available;
            /**
             * 索引
             */
            public int index;
            
        }
    }
    
}
