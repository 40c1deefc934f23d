/*
 * Sets the hub's heartbeat interval for one device. build serializes the two String fields,
 * omitting either one while null, and passes them with the endpoint path to buildSaasApi. The
 * Response binds a reply that declares only _nouse.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetHeartbeatTime extends NewSaasApiRequest {
    public RequestData data;

    public SetHeartbeatTime(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/setHeartbeatTime", new Gson().toJson(this.data), "220452");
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
     * heartbeatTime is text, so an interval of 60 seconds is set as "60" and sent quoted.
     */
    public static class RequestData {
        /**
         * 心跳时间 单位(s秒)
         */
        public String heartbeatTime;
        /**
         * 设备ID
         */
        public String deviceId;


    }

    /**
     * Holds only _nouse, which is 0 when absent.
     */
    public static class ResponseData {
        public int _nouse;

        
    }
}
