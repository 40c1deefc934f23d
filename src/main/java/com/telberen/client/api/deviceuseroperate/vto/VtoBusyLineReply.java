/*
 * Sends a busy-line reply for one device through the SaaS request path. Callers fill data, then
 * build() serializes it with Gson and hands it to buildSaasApi. createResponse() supplies the
 * Response, whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.vto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * VTO-回复占线
 */
public class VtoBusyLineReply extends SaasApiRequest {
    public RequestData data;

    /**
     * data is created here, so callers can set its fields right after construction without a null
     * check.
     */
    public VtoBusyLineReply() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.vto.VtoBusyLineReply", jsonString, "221829");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; //设备id
        public String devName;//设备名称
        public String devPassword;//设备密码
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data keeps its earlier value, which
                // is null on a fresh Response, so readers must check it.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public int _nouse;
    }
}
