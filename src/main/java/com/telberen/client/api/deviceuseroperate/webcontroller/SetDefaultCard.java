/*
 * Marks one card record as the default by its id. build() serializes data with Gson and passes it
 * to buildSaasApi with code "224157". The reply is mapped onto ResponseData, which holds one int
 * field.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置默认卡片
 */
public class SetDefaultCard extends SaasApiRequest {
    public RequestData data;

    public SetDefaultCard() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.SetDefaultCard", jsonString, "224157");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * A primitive long, so it is sent as 0 when unset. QueryCardInfo's result entries carry an
         * id field of the same name and type.
         */
        public long id;//唯一id
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On bad JSON, data remains null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
