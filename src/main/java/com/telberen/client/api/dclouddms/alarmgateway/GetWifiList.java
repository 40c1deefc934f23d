/*
 * Asks the alarm gateway to scan for Wi-Fi networks and returns each network's SSID, encryption
 * and strength. Unlike the alarmhub/ path classes, it extends SaasApiRequest and names the call
 * with a dotted method name. The flow is the same: fill data, call build to serialize it into
 * buildSaasApi, then let the Response from createResponse bind the reply into
 * ResponseData.results.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetWifiList extends SaasApiRequest {
    public RequestData data;

    public GetWifiList(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.GetWifiList", new Gson().toJson(this.data), "220452");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public  static class RequestData {
        /**
         * uid
         */
        public String deviceId ;
        /**
         * 授权用户的密码
         */
        public String devPassword ;
        /**
         * 授权用户账号
         */
        public String devUser ;
        /**
         * 授权用户的保险箱id
         */
        public String userId ;
        /**
         * 授权用户的userId
         */
        public String authUserId ;
        /**
         * All request fields are Strings that default to null, and Gson omits nulls, so ssid and
         * name are sent only when set.
         */
        public String ssid ;
        /**
         * wifi名称
         */
        public String name ;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A reply without a results key leaves the list empty rather than null; a
                // malformed reply prints a trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 扫描到的wifi信息
         */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();

        
        /**
         * strength is an int, so an entry without it reads 0.
         */
        public static class ResultsElement {
            /**
             * 加密方式
             */
            public String encryption;
            /**
             * ssid
             */
            public String ssid;
            /**
             * wifi信号强度
             */
            public int strength;

        }    }
}
