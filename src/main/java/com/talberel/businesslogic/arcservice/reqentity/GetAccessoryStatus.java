/*
 * Queries one accessory's current status through alarmhub/queryInfo/getAccessoryStatus. build()
 * serializes the whole request with Gson for buildCivilApi. The Response from createResponse()
 * maps the reply into a flat ResponseData of identity, signal, power, temperature and state
 * fields.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

//请求配件当前状态
public class GetAccessoryStatus extends CivilApiRequest2 {

    public RequestData data;

    public GetAccessoryStatus() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String sn;
        /**
         * roomId is boxed and Gson omits it when null, so an unset roomId is left out of the body.
         */
        public Integer roomId;
        public String devUser;
        public String devPassword;

    }

    public static class ResponseData {

        public String sn;
        public String model;
        public String name;
        /**
         * The numeric fields are primitives: any missing from the reply read as 0 or 0.0, which
         * cannot be told apart from a real zero.
         */
        public int online;
        public int signal;
        public int intensity;
        public double volt;
        public double ambientTemperature;
        public int batteryPercent;
        public int alarmState;
        public String lockStatus;
        public String tamper;
        public String doorState;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/queryInfo/getAccessoryStatus", body);
    }

    @Override
    public com.telberen.ecloud.client.TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and leave data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
