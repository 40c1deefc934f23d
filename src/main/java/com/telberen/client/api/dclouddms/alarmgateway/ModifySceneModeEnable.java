/*
 * Turns one scene on or off by sceneId without resending its definition. build serializes data,
 * and every field is a wrapper or String, so any field still null is omitted. The Response then
 * binds the boolean result.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifySceneModeEnable extends NewSaasApiRequest {
    public RequestData data;

    public ModifySceneModeEnable(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/modifySceneModeEnable", new Gson().toJson(this.data), "223220");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

 

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // Only JsonParseException is caught; its trace is printed and data keeps its
                // earlier value.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * enable is a Boolean, so forgetting to set it sends no enable key at all rather than false.
     */
    public static class RequestData {
        /**
         * 是否启动该场景
         */
        public Boolean enable;
        /**
         * 场景ID
         */
        public String sceneId;
        /**
         * 授权用户密码
         */
        public String devPassword;
        /**
         * 授权用户名称
         */
        public String devUser;
        /**
         * 设备ID
         */
        public String deviceId;


    }

    /**
     * A reply missing result reads false; a parse failure leaves data null instead.
     */
    public static class ResponseData {
        public boolean result;
    }
}
