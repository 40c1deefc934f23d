/*
 * Queries search light time sections for a set of channels. build serializes url, deviceId and the
 * list of channel numbers. The reply holds a channels array, and each entry carries a channelId
 * and a list of rules made of period, beginTime and endTime strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchLightTimeSectionGet extends SaasApiRequest {
    public SearchLightTimeSectionGet.RequestData data = new SearchLightTimeSectionGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightTimeSectionGet",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // Parse errors print the trace and leave data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Both levels of list start empty, so a reply without channels, or a channel without
         * rules, yields an empty list rather than null.
         */
        public List<SearchLightTimeSectionGet.ResponseData.ChannelsElement> channels = new ArrayList<>();
        public static class ChannelsElement {
            /**
             * channelId defaults to 0 when the reply omits it.
             */
            public int channelId;
            public List<SearchLightTimeSectionGet.ResponseData.ChannelsElement.RulesElement> rules = new ArrayList<>();
            public static class RulesElement {
                public String period;
                public String beginTime;
                public String endTime;
            }
        }
    }

    public static class RequestData {
        public final String url = "/device/searchlight/timesection/query";
        public String deviceId;
        public SearchLightTimeSectionGet.RequestData.Content content = new SearchLightTimeSectionGet.RequestData.Content();

        public static class Content {
            /**
             * Channel numbers go out as a JSON array of integers; adding 1 and 2 gives
             * "channels":[1,2]. With nothing added, an empty array is sent rather than the key
             * being left out.
             */
            public List<Integer> channels = new ArrayList<>();
        }
    }
}
