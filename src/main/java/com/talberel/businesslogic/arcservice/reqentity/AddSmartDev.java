/*
 * Builds the alarmhub/deviceOperate/addSmartDev call. build() serializes the request, data
 * included, with Gson and passes it to buildCivilApi. Response parses the reply into a
 * ResponseData holding id, result and session.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 添加智能设备
public class AddSmartDev extends CivilApiRequest2 {

    public RequestData data;

    public AddSmartDev() {
        data = new RequestData();
    }


    /**
     * Every field is a String that stays null until set; Gson omits null fields, so unset ones
     * never reach the body.
     */
    public static class RequestData {
        public String deviceId;

        public String devPassword;
        public String devUser;

        public String type;
        public String sn;
        public String model;
        public String senseMethod;
    }

    public static class ResponseData {
        public String id;
        /**
         * result is a primitive, so a reply without it reads as false.
         */
        public boolean result;
        public String session;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/addSmartDev", body);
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
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply leaves data null after the stack trace is printed.
                e.printStackTrace();
            }
        }

    }

}
