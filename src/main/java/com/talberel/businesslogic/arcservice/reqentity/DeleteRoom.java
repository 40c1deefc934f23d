/*
 * Builds the alarmhub/deviceOperate/deleteRoom call. build() serializes the request with Gson for
 * buildCivilApi. Response.parseData reads the reply into a ResponseData that holds a list of
 * option strings.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 删除分区
public class DeleteRoom extends CivilApiRequest2 {

    public RequestData data;

    public DeleteRoom() {
        data = new RequestData();
    }


    public static class RequestData {
        public String  deviceId;
        /**
         * roomId is boxed, so when it is null Gson drops it from the body.
         */
        public Integer roomId;
        public String  devUser;
        public String  devPassword;

    }

    public static class ResponseData {

        public List<String> options;

        /**
         * Gson calls this no-argument constructor, so options stays an empty list when the reply
         * has no options key. An explicit null in the reply still sets it to null.
         */
        public ResponseData() {
            options = new ArrayList<>();
        }
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/deleteRoom", body);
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
                // On a parse error the trace is printed and data remains null.
                e.printStackTrace();
            }
        }

    }

}
