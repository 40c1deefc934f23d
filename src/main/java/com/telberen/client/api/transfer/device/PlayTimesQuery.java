/*
 * Reads the ring play count and the related type for a target device channel through the SaaS
 * transfer API. build() serializes deviceId, url and content with Gson and passes its own code to
 * buildSaasApi, and Response maps the reply onto relateType and timesNumber.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PlayTimesQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The code "219374" differs both from PlayTimesConfig's "219400" and from the "217731"
        // most other requests here use.
        return super.buildSaasApi("transfer.device.PlayTimesQuery",new Gson().toJson(this.data),"219374");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/playtimes/query";

        /**
         * Sent as {} when chan, relateType and sn are all null.
         */
        public Content content = new Content();

        public static class Content {
            public String chan;/**< 目标设备编码的通道号*/
            public String relateType;
            public String sn;/**< 目标设备编码*/
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // The trace is printed and data stays null on a bad reply.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String relateType;/**< 关联的设备类型*/
        /**
         * Kept as a String, so callers must convert it before doing arithmetic with it.
         */
        public String timesNumber;/**< 播放次数*/
    }
}
