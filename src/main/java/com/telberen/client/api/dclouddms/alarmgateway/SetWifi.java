/*
 * Sends an SSID and a list of key strings for the gateway's Wi-Fi, using the dotted-method
 * SaasApiRequest base like GetWifiList. The caller sets ids, credentials, ssid and keys; build
 * serializes them, and the Response binds a reply that declares only _nouse. ssid here is a
 * String, the same type as the ssid reported in GetWifiList's results.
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

public class SetWifi extends SaasApiRequest {
    public RequestData data;

    public SetWifi(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.SetWifi", new Gson().toJson(this.data), "220452");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    

    public static class RequestData {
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
         * wifi名称
         */
        public String ssid ;
        /**
         * Each entry is one String; an empty list is still written as "keys":[].
         */
        public List<String> keys = new ArrayList<String>();

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // On JsonParseException the trace is printed and data is not assigned.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only _nouse, which is 0 unless the reply includes it.
     */
    public static class ResponseData {
        public int _nouse;

        
    }
}
