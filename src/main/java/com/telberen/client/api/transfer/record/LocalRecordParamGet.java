/*
 * Queries which stream each listed channel of a device records locally. The caller adds channel
 * ids to data.content.channels. build sends data as Gson JSON through buildSaasApi. parseData
 * fills ResponseData with one entry per returned channel, each carrying its stream type.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordParamGet extends SaasApiRequest {

    public static class ResponseData {
        public static class ChannelsElement {
            public String streamType; /* 主码流:"main", 子码流"sub" */
            public int channelId;
        }

        /**
         * The list starts empty rather than null. Gson replaces it when the reply has a channels
         * key and leaves it empty when that key is absent.
         */
        public List<ChannelsElement> channels = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            /**
             * Serialised as a plain JSON array of numbers: channels 1 and 2 give "channels":[1,2].
             */
            public List<Integer> channels = new ArrayList<Integer>();
        }

        public final String url = "/device/local/record/media/query";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordParamGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
