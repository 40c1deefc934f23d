/*
 * Builds the alarmhub/deviceOperate/deleteCommunicationList call. build() serializes the entire
 * request with Gson for buildCivilApi. The Response from createResponse() parses the reply into a
 * ResponseData whose only field is _nouse.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 删除通信列表
public class DeleteCommunicationList extends CivilApiRequest2 {

    public RequestData data;

    public DeleteCommunicationList() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;
        /**
         * Boxed, so an unset index is left out of the body by Gson rather than sent as 0.
         */
        public Integer index;

        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;

    }

    public static class ResponseData {

        public int _nouse;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        // Gson also writes any non-transient fields inherited from CivilApiRequest2 into the body,
        // next to data.
        return buildCivilApi("alarmhub/deviceOperate/deleteCommunicationList", body);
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
                // Errors are printed and data stays null.
                e.printStackTrace();
            }
        }

    }

}
