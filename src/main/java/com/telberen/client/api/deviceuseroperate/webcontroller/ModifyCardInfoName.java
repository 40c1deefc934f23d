/*
 * Renames a card record. Callers set the record id and the new card name, and build() serializes
 * them with Gson and passes the JSON to buildSaasApi with code "224150". The reply maps onto
 * ResponseData, which has one int field.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 修改卡片名称
 */
public class ModifyCardInfoName extends SaasApiRequest {
    public RequestData data;

    public ModifyCardInfoName() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The JSON captures data at the moment of this call, so edits made to data afterwards need
        // another build().
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.ModifyCardInfoName", jsonString, "224150");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * If cardName is null, Gson drops it and only id is sent.
         */
        public long id;//唯一id
        public String cardName; //卡片名称
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failure prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public int _nouse;
    }
}
