/*
 * Sends a request that adds a smart device to an alarm gateway. The device is described by type,
 * sense method, SN, model, name and room number. build serializes data with Gson and passes it to
 * the inherited buildSaasApi. The reply is mapped into ResponseData with a session string, a
 * result flag and an id.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：添加智能设备
 */
public class AddSmartDev extends NewSaasApiRequest {

    /**
     * All fields are strings, so any left null are dropped from the body, and an untouched
     * RequestData serializes to {}.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String deviceIdentification;
        /**
         * 加入类型（设备类型号）
         */
        public String type;
        public String senseMethod;
        /**
         * 加入设备场景传设备SN号
         */
        public String sn;
        /**
         * 加入设备场景传设备model
         */
        public String model;
        public String deviceName;
        /**
         * 设备加入房间号
         */
        public String roomNo;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A reply that cannot be mapped prints its stack trace and leaves data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 设备加入控制session
         */
        public String session;
        /**
         * result falls back to false when the reply lacks it, while session and id stay null.
         */
        public boolean result;
        /**
         * 设备文件标识
         */
        public String id;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/deviceOperate/addSmartDev", body, "225008");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
