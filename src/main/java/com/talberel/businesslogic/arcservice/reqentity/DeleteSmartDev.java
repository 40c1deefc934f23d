/*
 * Builds the alarmhub/deviceOperate/deleteSmartDev call. build() serializes the request, data
 * included, with Gson for buildCivilApi. The Response supplied by createResponse() parses the
 * reply into a ResponseData of id, result and session.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 删除智能设备
public class DeleteSmartDev extends CivilApiRequest2 {

    public RequestData data;

    public DeleteSmartDev() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String devUser;
        public String devPassword;

        /**
         * sn is null, and so omitted from the body, until the caller sets it.
         */
        public String sn;
    }

    public static class ResponseData {

        public String id;
        /**
         * Primitive boolean: a reply lacking result reads as false.
         */
        public boolean result;
        public String session;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/deleteSmartDev", body);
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
                // On a parse failure the trace is printed and data stays null.
                e.printStackTrace();
            }
        }

    }

}
