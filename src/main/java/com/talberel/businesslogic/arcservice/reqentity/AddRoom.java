/*
 * Builds the alarmhub/deviceOperate/addRoom call. build() serializes this object with Gson and
 * passes it to buildCivilApi. The Response from createResponse() reads the reply into
 * ResponseData, whose only field is roomId.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 添加分区
public class AddRoom extends CivilApiRequest2 {

    public RequestData data;

    public AddRoom() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String devUser;
        public String devPassword;

        public String name;
        public String roomName;
        public String pwd;

    }

    public static class ResponseData {

        /**
         * Stays 0 if the reply has no roomId key, since Gson leaves missing fields at their Java
         * default.
         */
        public int roomId;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/addRoom", body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Any JsonParseException is printed and swallowed, leaving data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
