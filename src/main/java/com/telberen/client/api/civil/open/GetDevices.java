/*
 * Lists the devices for an access token: build serializes data for civil.open.GetDevices. The
 * Response from createResponse parses the reply into a list of devices, each with id, model, name,
 * sharing and online flags. Each device also carries a list of channels with their own id, name,
 * picture URL and online flag.
 */
package com.telberen.client.api.civil.open;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDevices extends CivilApiRequest {
    public static class RequestData {
        /**
         * The token goes inside the JSON body produced in build, next to no other field, rather
         * than as a separate argument to buildCivilApi.
         */
        public String accessToken;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.open.GetDevices", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement {
            public String deviceId;
            public String deviceModel;
            public String name;
            /**
             * The flags are primitive booleans, so a device whose reply omits beSharedTo,
             * beSharedFrom or online reads as not shared and offline.
             */
            public boolean beSharedTo;
            public boolean beSharedFrom;
            public boolean online;
            /**
             * Starts empty, so a device without a channels key still has a non-null list.
             */
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                /**
                 * channelId is an int here, while GetRealplayUrl takes channelId as a string, so
                 * the value must be converted to request a stream.
                 */
                public int channelId;
                public String channelName;
                public String channelPicUrl;
                public boolean channelOnline;

            }

        }

    }

    public static class Response extends CivilApiResponse {
        public GetDevices.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data keeps its earlier value,
                // null for a fresh Response.
                data = gson.fromJson(jsonData.toString(), GetDevices.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
