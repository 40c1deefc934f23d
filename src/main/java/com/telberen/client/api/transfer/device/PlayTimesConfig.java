/*
 * Sets how many times a ring plays on a target device channel through the SaaS transfer API.
 * build() serializes deviceId, url and content and passes a code to buildSaasApi that differs from
 * the one the other requests here use. createResponse() gives the Response that parses a reply
 * carrying no values the caller reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PlayTimesConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The last argument here is "219400", not the "217731" that most other requests here pass.
        return super.buildSaasApi("transfer.device.PlayTimesConfig",new Gson().toJson(this.data),"219400");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/playtimes/config";

        public Content content = new Content();

        public static class Content {
            public String chan;/**< 目标设备编码的通道号*/
            /**
             * Left out of content when null, like every String field in it.
             */
            public String relateType;
            public String sn;/**< 目标设备编码*/
            /**
             * A String, so the count goes out as a JSON string, e.g. "timesNumber":"3".
             */
            public String timesNumber;/**< 播放次数*/
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A parse error is printed and swallowed, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Any reply object parses, since unmatched keys are ignored.
         */
        public int _nouse;
    }
}
