/*
 * Requests the device list under device.lorreno.BindDeviceList, sending deviceId as Gson JSON, and
 * maps the reply into ResponseData. The reply nests two levels: deviceInfos holds one
 * DeviceInfosElement per device, and each of those carries its own channels list of
 * ChannelsElement. createResponse hands back the Response whose parseData fills data.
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

public class BindDeviceList extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.BindDeviceList", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

        /**
         * Empty by default, so a reply without a deviceInfos key yields an empty list rather than
         * null.
         */
        public List<DeviceInfosElement> deviceInfos=new ArrayList<>() ;

        public static class DeviceInfosElement
        {
            public int status;
            public String name;
            public String deviceModel;
            public String deviceId;
            public String version;
            public String brand;
            public String ability;

            /**
             * The same default applies per device: Gson constructs each element with its
             * no-argument constructor, so channels is empty when that device's entry has no
             * channels key.
             */
            public List<ChannelsElement> channels=new ArrayList<>();
            public String deviceCatalog;
            public String baseline;
            public boolean canBeUpgrade;
            public String appId;
            public int encryptMode;

            public static class ChannelsElement {

                public boolean channelOnline;
                public int channelId;
                public String channelName;
                public String channelPicUrl;
                public int csStatus;
                public int alarmStatus;
                public boolean shareStatus;

            }
        }
    }
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonDataObject) {
            Gson gson=new Gson();
            try
            {
                // A malformed reply is printed and swallowed, leaving data null on a fresh
                // Response.
                data=gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

}
