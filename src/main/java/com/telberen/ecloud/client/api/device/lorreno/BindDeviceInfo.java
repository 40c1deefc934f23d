/*
 * Asks for the details of one bound deviceId under device.lorreno.BindDeviceInfo and maps the
 * reply onto ResponseData, which holds device fields plus one ChannelsElement per channel. build
 * sends the request data as Gson JSON, and createResponse supplies the Response whose parseData
 * fills data.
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

public class BindDeviceInfo extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.BindDeviceInfo", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

        public static class ChannelsElement {
            public boolean channelOnline;
            public int channelId;
            public String channelName;
            public String channelPicUrl;
            public int csStatus;
            public int alarmStatus;
            public boolean shareStatus;

        }
        public int status;
        public String name;
        public String deviceModel;
        public String deviceId;
        public String version;
        public String brand;
        public String ability;
        public String deviceCatalog;
        public String baseline;
        public boolean canBeUpgrade;
        /**
         * Starts as an empty list, so a reply with no channels key leaves it empty instead of
         * null; Gson builds ResponseData with its no-argument constructor, which keeps this
         * initializer.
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
                // On a JsonParseException the trace is printed and data keeps its previous value,
                // which is null for a fresh Response.
                data=gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
