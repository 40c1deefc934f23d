/*
 * Queries the online state of one deviceId under device.lorreno.DeviceOnline, sending the request
 * as Gson JSON. The reply maps to the device's onLine value plus a per-channel list of channelId
 * and onLine. onLine is held as a String at both levels, not as a boolean, so callers compare
 * text.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOnline extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.DeviceOnline", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

        public static class ChannelsElement
        {
            public int channelId;
            public String onLine;
        }
        public String deviceId;
        public String onLine;
        /**
         * Empty unless the reply has a channels key, since Gson keeps this initializer when it
         * builds ResponseData.
         */
        public List<ChannelsElement> channels=new ArrayList<>();

    }
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonDataObject) {
            Gson gson=new Gson();
            try
            {
                // Parse failures are only printed, and data then stays null.
                data=gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

}
