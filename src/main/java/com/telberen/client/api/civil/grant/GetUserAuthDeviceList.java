/*
 * Fetches the devices the user can place in authorizations, each with its channels. build sends
 * civil.grant.GetUserAuthDeviceList with a {"_nouse":0} body, and the Response maps the reply's
 * devices array, including the nested channels, onto DevicesElement and ChannelsElement. Gson
 * binds by field name, so renaming a field changes which JSON key it reads.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取用户可授权设备列表
 */
public class GetUserAuthDeviceList extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserAuthDeviceList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        /**
         * This stays an empty list when the reply omits devices; likewise, each element's channels
         * and sharedUserIds lists default to empty.
         */
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement {
            public int status;
            //设备ID，或者设备编码
            public String deviceId;
            //设备型号
            public String deviceModel;
            public String name;
            public boolean online;
            /**
             * channelNum is read as reported; nothing here checks it against the size of channels.
             */
            public int channelNum;
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public String channelName;
                public String channelPicUrl;
                public boolean channelOnline;
                public int leftShareCount;
                /**
                 * Read as a JSON array of numbers; a non-numeric entry makes Gson throw, and
                 * parseData catches and prints the exception, leaving data null.
                 */
                public List<Long> sharedUserIds = new ArrayList<>();
            }
        }
    }
}
