/*
 * Fetches shared devices via civil.device.GetSharedDeviceListAsPage, given a username, a need
 * string and a type. Unlike GetSharedDeviceList, each device entry is flat. One channel's ID,
 * name, picture URL, online flag, functions and contentEncrypt sit directly on the device object
 * rather than in a channels list.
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
 * 获取分享设备列表(分页)
 */
public class GetSharedDeviceListAsPage extends CivilApiRequest {
    public RequestData data;

    public GetSharedDeviceListAsPage() {
        data = new RequestData();
    }

    public static class RequestData {
        public String username;
        /**
         * Sent as a string like the other two fields; if it is left null, Gson omits it.
         */
        public String need;
        public String type;
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetSharedDeviceListAsPage", new Gson().toJson(data));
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
        /**
         * Empty by default; a reply with no devices key leaves it empty.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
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
             * paasFlag and channelId are ints, so both read as 0 when the reply lacks them, and
             * channel 0 cannot be told apart from a missing channel.
             */
            public int paasFlag;
            // 通道是否在线
            public boolean channelOnline;
            // 通道号
            public int channelId;
            // 通道名称
            public String channelName;
            // 通道截图url
            public String channelPicUrl;

            public String functions;
            /**
             * Pre-built so an entry without contentEncrypt still exposes a non-null object with
             * null fields.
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
