/*
 * Builds a call to dclouduser.devicemanager.GetStreamConfig for the devices named in one deviceIds
 * string and reads back per-device entries, each with an enable flag and a list of channels
 * carrying their own flag. build serializes data with Gson; parseData maps the reply into nested
 * lists.
 */
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStreamConfig extends SaasApiRequest {
    public static class RequestData {
        /**
         * One string; build sends it as is, with no splitting or joining of ids.
         */
        public String deviceIds;
    }

    public static class ResponseData {
        public static class InfoElement {
            public String deviceId;
            /**
             * Kept as a string: Gson stores a JSON boolean or number here as its text, so true
             * becomes "true" and must be compared as text.
             */
            public String enable;
            public static class ChannelsElement {
                public String channelId;
                public String enable;
            }
            /**
             * Starts empty, so a device entry without channels yields an empty list instead of
             * null.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

        }
        public List<InfoElement> info = new ArrayList<InfoElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
				public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public GetStreamConfig() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
				return buildSaasApi("dclouduser.devicemanager.GetStreamConfig", new Gson().toJson(data), "220452");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
