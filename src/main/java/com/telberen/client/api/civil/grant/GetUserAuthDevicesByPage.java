/*
 * Queries devices and their channels by a keyword. build sends
 * civil.grant.GetUserAuthDevicesByPage with data.need as the only field, and the Response maps the
 * reply's devices array onto the same nested shape that GetUserAuthDeviceList uses.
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
 * 分页获取某设备所有的授权通道列表
 */
public class GetUserAuthDevicesByPage extends CivilApiRequest {

    /**
     * need is a String, so leaving it null drops it from the JSON entirely and the body becomes
     * {}.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserAuthDevicesByPage", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //查询关键字
        public String need;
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
         * Devices and their channels default to empty lists when the reply omits them, so
         * iteration needs no null check unless the reply sends an explicit null.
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
            public int channelNum;
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public String channelName;
                public String channelPicUrl;
                public boolean channelOnline;
                /**
                 * leftShareCount is a primitive int, so a missing value reads as 0 and cannot be
                 * told apart from a reported 0.
                 */
                public int leftShareCount;
                public List<Long> sharedUserIds = new ArrayList<>();
            }
        }
    }
}
