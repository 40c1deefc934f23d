/*
 * Applies one arming operation across a hub's areas and reports the outcome for each area. build
 * serializes the flat request, omitting unset Strings and sending roomIds as [] when empty. The
 * Response binds armResult plus the detail and fault lists.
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

public class SetAllAreaAlarmMode extends NewSaasApiRequest {
    public RequestData data;

    public SetAllAreaAlarmMode(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/setAllAreaAlarmMode", new Gson().toJson(this.data), "220452");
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
     * Every String field defaults to null and is left out of the JSON until set.
     */
    public  static class RequestData {
        public String deviceId ;
        public String devPassword ;
        public String devUser ;
        public String pwd ;
        public String mode ;
        /**
         * Integer ids of the rooms to include; an empty list is still written as [].
         */
        public List<Integer> roomIds = new ArrayList<Integer>();
        public String name ;
        public String armOperate ;
        public String profile ;
    }

    /**
     * armResult is an int, so a reply that omits it reads 0, the same as the documented success
     * code. A missing value cannot be told apart from success by this field alone.
     */
    public static class ResponseData {
        /**
         *  0 :布防成功， 1 :需要旁路，2:布防失败
         */
        public int armResult;
        /**
         *详细信息
         */
        public List<DetailElement> detail = new ArrayList<DetailElement>();

        /**
         *防区状态信息
         */
        public List<DeviceFaultElement> deviceFault = new ArrayList<DeviceFaultElement>();

        /**
         * Per-area detail. state is a String holding the documented digit codes, and alarmSource
         * is a list of ints naming the alarming accessories. zoneAbnormal is declared after its
         * element class and defaults to an empty list.
         */
        public static class DetailElement {
            /**
             *延时时间
             */
            public int delayTime;
            /**
             *防区ID
             */
            public int area;
            /**
             *状态（0表示无报警，1:故障,2:报警,3:防拆）
             */
            public String state;
            /**
             *哪个配件报警
             */
            public List<Integer> alarmSource = new ArrayList<Integer>();

            /**
             * reason and index are Strings, so compare them as text, e.g. "2" rather than 2.
             */
            public  static  class ZoneAbnormalElement {
                /**
                 *无线配件报警类型,1:故障,2:报警,3:防拆
                 */
                public String reason;
                /**
                 *配件名称
                 */
                public String name;
                /**
                 *配件索引
                 */
                public String index;


            }
            /**
             *无线防区异常信息
             */
            public List<ZoneAbnormalElement> zoneAbnormal = new ArrayList<ZoneAbnormalElement>();

            
        }
        /**
         * 防区异常状态
         */
        public  static  class DeviceFaultElement {
            /**
             * Both fields are Strings and stay null when the reply omits them.
             */
            public String reason;
            public String name;

            
        }

    }

}
