/*
 * Lists shared devices for a username and type via civil.device.GetSharedDeviceList. Gson binds
 * the reply into devices, each with a channels list whose entries carry a nested contentEncrypt
 * object.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取共享的设备列表信息
 */
public class GetSharedDeviceList extends CivilApiRequest {
    public RequestData data;

    public GetSharedDeviceList() {
        data = new RequestData();
    }

    public static class RequestData {
        public String username;
        /**
         * Both fields are strings; whichever one stays null is left out of the JSON that build
         * sends.
         */
        public String type;
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetSharedDeviceList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
        /**
         * Unlike the device entry in GetDevicesByCondition, this one has brand and paasFlag but no
         * owner or sharing fields, so the two types are not interchangeable.
         */
        public static class DevicesElement {
            public int status;
            public String name;
            public String deviceId;
            public String ability;
            public String deviceModel;
            public String version;
            public String baseline;
            public boolean canBeUpgrade;
            public String deviceCatalog;
            public String brand;
            /**
             * An int that reads as 0 when the reply omits it.
             */
            public int paasFlag;
            
            /**
             * Initialized empty so a device without a channels key yields an empty list, not null.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public static class ChannelsElement {
            	public int channelId;
            	public String channelName;
            	public String channelPicUrl;
            	public boolean channelOnline;
                public String functions;
                /**
                 * Pre-built so a channel without a contentEncrypt key still has a non-null object
                 * whose three strings are null.
                 */
                public ContentEncrypt contentEncrypt = new ContentEncrypt();
                public static class ContentEncrypt {
                    public String encryptMode;
                    public String keyMode;
                    public String ruleVersion;
                }
            }
        }
        
    }
}
