/*
 * Sends the "things.enable.TransferSetEnable" operation with the device, channel and enable values
 * taken from data. build() turns data into JSON through Gson and passes it to buildSaasApi along
 * with the fixed argument "217731". The reply is decoded only into a one-int type.
 */
package com.telberen.client.api.things.enable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferSetEnable extends SaasApiRequest {
    public static class RequestData {
        public String type;
        //通道ID
        public String channelId;
        //设备ID
        public String deviceId;
        //启用信息
        public String enable;// string
    }

    public static class ResponseData {
        /**
         * Gson ignores every reply key other than _nouse, and _nouse stays 0 when the server omits
         * it.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("things.enable.TransferSetEnable",
                new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;//ResponseData

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, so data remains null and
                // callers have to check it before use.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
