/*
 * Sends strategy.cloud.ObtainDevFreeCloudStrategy with a device, channel, type list and
 * strategyId, and binds the reply with Gson. ResponseData declares a single int, so Gson ignores
 * every reply key other than _nouse.
 */
package com.telberen.client.api.strategy.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ObtainDevFreeCloudStrategy extends SaasApiRequest {
    public RequestData data;

    public ObtainDevFreeCloudStrategy() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        // Returns buildSaasApi's boolean unchanged; build adds no checks of its own on data.
        return buildSaasApi("strategy.cloud.ObtainDevFreeCloudStrategy", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ObtainDevFreeCloudStrategy.Response();
    }

    public static class RequestData {
        public List<String> type = new ArrayList<String>();
        public String deviceId;
        public String channelId;
        /**
         * A primitive, so Gson always writes it; left unset the request carries "strategyId": 0.
         */
        public long strategyId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse; //unused
    }

}
