/*
 * Builds the alarmhub/deviceOperate/deleteMpScenseMode call. The caller fills data, and build()
 * serializes the whole request with Gson for buildCivilApi. Response maps the reply onto a
 * ResponseData whose only field is _nouse.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 删除情景模式
public class DeleteScenseMode extends CivilApiRequest2 {

    public RequestData data;

    public DeleteScenseMode() {
        data = new RequestData();
    }


    public static class RequestData {
        public String  deviceId;
        public String  userId;
        public String  authUserId;
        /**
         * timeEnable and scenseId are boxed, so unset values are omitted from the JSON by Gson
         * rather than sent as false or 0.
         */
        public Boolean timeEnable;
        public Integer scenseId;
        public String  devUser;
        public String  devPassword;

    }

    public static class ResponseData {

        public int _nouse;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/deleteMpScenseMode", body);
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
                // A failed parse is printed and swallowed, so anything reading data afterwards
                // sees null.
                e.printStackTrace();
            }
        }

    }

}
