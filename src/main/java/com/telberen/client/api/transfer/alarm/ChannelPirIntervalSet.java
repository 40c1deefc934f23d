/*
 * Sets the PIR interval of individual channels on a device. Each ChannelsElement added to
 * data.content.channels pairs a channelId with an interval. build serializes the list with Gson
 * and passes it to buildSaasApi, and the matching Response parses a reply that carries no values.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelPirIntervalSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/channels/pir/interval/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                /**
                 * Both ints are always written, so an element left at its defaults sends channelId
                 * 0 and interval 0.
                 */
                public int channelId;
                public int interval;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A malformed reply is only logged; data stays null on the Response that
                // createResponse made.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.ChannelPirIntervalSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
