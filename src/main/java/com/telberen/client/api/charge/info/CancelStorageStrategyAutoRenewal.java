/*
 * Asks the SaaS method charge.info.CancelStorageStrategyAutoRenewal to stop auto-renewal for one
 * device channel. build() serializes deviceId and channelId with Gson, leaving out either one that
 * is null, and parseData reads back a single result string.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelStorageStrategyAutoRenewal extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.CancelStorageStrategyAutoRenewal", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //设备id
        public String deviceId;
        //子通道Id
        public String channelId;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // data stays null on malformed JSON.
                e.printStackTrace();
            }
        }
    }

    /**
     * Success is reported as text in result, so check that string; a reply without the key leaves
     * it null.
     */
    public static class ResponseData {
        //返回成功OK
        public String result;
    }
}
