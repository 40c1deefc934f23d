/*
 * Reads zoom-focus values for chosen channels of a device. The caller adds channel numbers to
 * data.channels, and build serializes them with Gson for buildSaasApi, with the method name and a
 * fixed code string. The reply is decoded into a list of channelId and zoomFocus pairs.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetZoomFocus extends SaasApiRequest {
    public RequestData data;
    public GetZoomFocus() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetZoomFocus", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        /**
         * The same JSON key, channels, is a list of Integers in the request but a list of
         * ChannelsElement objects in the reply, so the two cannot share a type.
         */
        public List<Integer> channels;
        public RequestData() {
            this.channels = new ArrayList<Integer>();
        }
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ChannelsElement> channels;
        public ResponseData() {
            this.channels = new ArrayList<ChannelsElement>();
        }
        public static class ChannelsElement {
            public int channelId;
            /**
             * Gson reads an integer or a fractional number here, so 3 becomes 3.0. A missing value
             * gives 0.0.
             */
            public double zoomFocus;
        }
    }
}
