/*
 * Reads which transfer abilities are enabled on a device, per channel and for the device itself,
 * through the civil API. The caller fills transferContent with the channels and device types to
 * query. build serialises the whole tree with Gson for buildCivilApi, and parseData maps the reply
 * onto ResponseData, whose channel detail and device entries each pair a type with an enable
 * string.
 */
package com.telberen.client.api.things.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferGetEnable extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("things.ability.TransferGetEnable", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Created eagerly so callers can add to its lists directly; with both left empty the body
         * is {"transferContent":{"channels":[],"device":[]}}, plus deviceId when set.
         */
        public TransferContent transferContent = new TransferContent();
        public String deviceId;

        public static class TransferContent {
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public List<DeviceElement> device = new ArrayList<DeviceElement>();

            public static class ChannelsElement {
                public List<String> type = new ArrayList<String>();
                /**
                 * An int, so an unset channelId is serialised as 0 rather than omitted as a null
                 * string field would be.
                 */
                public int channelId;
            }

            public static class DeviceElement {
                public String type;
            }
        }
    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        public List<DeviceElement> device = new ArrayList<DeviceElement>();

        public static class ChannelsElement {
            public int channelId;
            /**
             * Defaults to an empty list when a channel in the reply has no detail key.
             */
            public List<DetailElement> detail = new ArrayList<DetailElement>();

            public static class DetailElement {
                public String enable;
                public String type;
            }
        }

        public static class DeviceElement {
            public String enable;
            public String type;
        }
    }
}
