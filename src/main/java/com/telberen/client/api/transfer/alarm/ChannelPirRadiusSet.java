/*
 * Configures PIR radius and shaped-enable flags per channel. Callers build a tree of
 * ChannelsElement entries under data.content.channels, each holding a radius and
 * ShapedEnableElement items. build serializes the tree with Gson for buildSaasApi, and the reply
 * is parsed into a ResponseData that holds no settings.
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

public class ChannelPirRadiusSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/channels/pir/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public int radius;
                /**
                 * Each channel owns its own list, so flags added to one element never appear under
                 * another.
                 */
                public List<ShapedEnableElement> shapedEnable = new ArrayList<>();

                public static class ShapedEnableElement {
                    /**
                     * Sent as a string exactly as set; under Gson's default rules a null enable is
                     * left out of that element's JSON.
                     */
                    public String enable;
                    public int index;
                }
            }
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
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.ChannelPirRadiusSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
