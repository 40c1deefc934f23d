/*
 * Requests a live-play resource for one channel: build serializes the access token, device id,
 * channel id and stream id for civil.open.GetRealplayUrl. The Response from createResponse reads
 * back a single resource string.
 */
package com.telberen.client.api.civil.open;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetRealplayUrl extends CivilApiRequest {
    public static class RequestData {
        public String accessToken;
        public String deviceId;
        /**
         * channelId is a string here, unlike the int channelId that GetDevices returns.
         */
        public String channelId;
        /**
         * streamId is a primitive int and is always serialized, as 0 when unset.
         */
        public int streamId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.open.GetRealplayUrl", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String resource;
    }

    public static class Response extends CivilApiResponse {
        public GetRealplayUrl.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed and swallowed, so data can be null and resource
                // unreachable.
                data = gson.fromJson(jsonData.toString(), GetRealplayUrl.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
