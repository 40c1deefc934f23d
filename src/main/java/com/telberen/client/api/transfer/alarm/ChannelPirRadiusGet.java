/*
 * Queries PIR radius settings for chosen channels. The ids in data.content.channels go out as JSON
 * through build and buildSaasApi. Gson maps the reply into ChannelsElement entries, each with a
 * radius and a list of ShapedEnableElement flags keyed by index.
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

public class ChannelPirRadiusGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/channels/pir/query";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * An empty list still serializes as "channels":[] because the list is created together
             * with the request.
             */
            public List<Integer> channels = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            public int channelId;
            public int radius;
            /**
             * Gson fills nested lists from the reply; a channel without shapedEnable keeps this
             * empty list.
             */
            public List<ShapedEnableElement> shapedEnable = new ArrayList<>();

            public static class ShapedEnableElement {
                /**
                 * enable keeps the reply's string and is not turned into a boolean.
                 */
                public String enable;
                public int index;
            }
        }
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.ChannelPirRadiusGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
