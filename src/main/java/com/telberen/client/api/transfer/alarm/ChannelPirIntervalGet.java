/*
 * Queries the PIR interval for a list of channels on a device. Callers add channel ids to
 * data.content.channels and call build, which serializes data with Gson for buildSaasApi. The
 * reply, parsed by Response, holds ChannelsElement entries that pair a channelId with an interval.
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

public class ChannelPirIntervalGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/channels/pir/interval/query";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * Left empty, the request carries "channels":[].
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
        /**
         * Keeps its empty starting list when the reply lacks a channels key, because Gson runs
         * this initializer through the no-argument constructor.
         */
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            public int channelId;
            public int interval;
        }
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.ChannelPirIntervalGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
