/*
 * Switches transfer abilities on or off for a device through the civil API. The caller builds
 * transferContent from per-channel detail entries and device entries, each pairing a type with an
 * enable value. build serialises it with Gson for buildCivilApi, and parseData reads the reply
 * into a ResponseData whose only field is the int _nouse.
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

public class TransferSetEnable extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("things.ability.TransferSetEnable", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public TransferContent transferContent = new TransferContent();
        public String deviceId;

        public static class TransferContent {
            /**
             * Both lists start empty, so calling build without adding entries sends empty channels
             * and device arrays rather than leaving the keys out.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public List<DeviceElement> device = new ArrayList<DeviceElement>();

            public static class ChannelsElement {
                public int channelId;
                public List<DetailElement> detail = new ArrayList<DetailElement>();

                public static class DetailElement {
                    public String type;
                    /**
                     * Sent as given; a null enable drops the key from that entry's JSON, leaving
                     * only type.
                     */
                    public String enable;
                }
            }

            public static class DeviceElement {
                public String type;
                public String enable;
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
        public int _nouse;
    }
}
