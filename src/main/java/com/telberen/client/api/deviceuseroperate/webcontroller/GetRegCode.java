/*
 * Requests the registration code for a card, given by its card table id and card number. build()
 * sends the Gson JSON of data to buildSaasApi with code "224150", and parseData reads regCode from
 * the reply.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取注册码
 */
public class GetRegCode extends SaasApiRequest {
    public RequestData data;

    public GetRegCode() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.GetRegCode", jsonString, "224150");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * This field is always serialized, so an unset cardId goes out as 0, while a null cardNo
         * is dropped from the JSON.
         */
        public long cardId;//卡片表id
        public String cardNo;//卡片编号
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a JsonParseException data stays null, so regCode can only be read after a
                // successful parse.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String regCode; //注册码
    }
}
