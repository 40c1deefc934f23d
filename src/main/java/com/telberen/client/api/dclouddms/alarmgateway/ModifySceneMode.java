/*
 * Sends an edited scene definition back to the hub and reports success as a boolean. Schedule,
 * actions, target accessories, alarm settings and areas travel as flat lists at the top level of
 * RequestData, unlike the per-room nesting in GetSceneModeDetails' reply. build serializes data at
 * call time, so every list must be filled first. The Response binds the result flag.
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

public class ModifySceneMode extends NewSaasApiRequest {
    public RequestData data;

    public ModifySceneMode(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/modifySceneMode", new Gson().toJson(this.data), "223891");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Gson omits null wrappers and Strings, so an unset enable is absent, but the primitive type
     * is always written. Leaving type untouched sends 0, so copy the scene's existing type in
     * before build. Empty lists are sent as [].
     */
    public static class RequestData {
        /**
         * 授权用户的密码
         */
        public String devPassword;
        /**
         * 执行时间
         */
        public String time;
        /**
         * 重复天
         */
        public List<Integer> repeatDay = new ArrayList<Integer>();
        /**
         * 动作类型（0:预定义中登作 1:报警 2:预警 3:布防 4:撤防 5:布防延时 6:撤防延时）
         */
        public List<OperationListElement> operationList = new ArrayList<OperationListElement>();

        /**
         * 目的设备信息
         */
        public List<AvailableAccessoryInfoElement> availableAccessoryInfo = new ArrayList<AvailableAccessoryInfoElement>();

        /**
         * 报警信息
         */
        public List<AccessoryAlarmElement> accessoryAlarm = new ArrayList<AccessoryAlarmElement>();

        /**
         * 区域信息
         */
        public List<AreaInfosElement> areaInfos = new ArrayList<AreaInfosElement>();

        /**
         * 场景是否启用
         */
        public Boolean enable;
        /**
         * 场景名称
         */
        public String sceneName;
        /**
         * 场景ID
         */
        public String sceneId;
        /**
         * 类型(0:自定义场景  , 1:预定义防劫持场景, >1预留) 不能修改
         */
        public int type;

        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * 授权用户账号
         */
        public String devUser;

        /**
         * Names a target accessory by channel plus an index block. Because indexInfo is pre-built,
         * an element with only accessoryChannel=2 still serializes as
         * {"accessoryChannel":2,"indexInfo":{"index":0,"areaInfo":[]}}.
         */
        public static  class AvailableAccessoryInfoElement {
            public int accessoryChannel;
            public IndexInfo indexInfo = new IndexInfo();




            public static class IndexInfo {
                public String type;
                public int index;
                public String name;
                public List<AreaInfoElement> areaInfo = new ArrayList<AreaInfoElement>();

                

                /**
                 * index is a primitive, so each area entry always carries an index, 0 if unset.
                 */
                public static class AreaInfoElement {
                    public String name;
                    public int index;

                    
                }
            }
        }

        /**
         * Carries only the area index; the availability and room name seen in GetSceneModeDetails'
         * area entries are not part of this request.
         */
        public static class AreaInfosElement {
            public int index;

            
        }

        /**
         * alarmList takes alarm types as plain Strings, the same type as alarmType in
         * GetSceneModeDetails' alarm entries.
         */
        public static  class AccessoryAlarmElement {
            public List<String> alarmList = new ArrayList<String>();
            public int accessoryChannel;

      
        }



        /**
         * action and trigger are ints using the codes documented on operationList; both are always
         * written, as 0 when unset.
         */
        public static class OperationListElement {
        public int action;
        public int trigger;


    }

    }

    /**
     * A reply without result reads as false; if parsing fails, data itself stays null.
     */
    public static class ResponseData {
        public boolean result;
    }
}
