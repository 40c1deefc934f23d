/*
 * Writes search light time sections for one or more channels. content.channels holds per-channel
 * entries, each with a channelId and a list of rules made of period, beginTime and endTime
 * strings. build serializes this whole tree together with url and deviceId, and the reply holds
 * one int field.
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

public class SearchLightTimeSectionSet extends SaasApiRequest {
    public SearchLightTimeSectionSet.RequestData data = new SearchLightTimeSectionSet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightTimeSectionSet",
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
                // A parse failure prints the trace and keeps data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/searchlight/timesection/config";
        public String deviceId;
        public SearchLightTimeSectionSet.RequestData.Content content = new SearchLightTimeSectionSet.RequestData.Content();

        public static class Content {
            /**
             * These nested types mirror the SearchLightTimeSectionGet reply but are separate
             * classes, so entries read from a query must be copied across field by field.
             */
            public List<SearchLightTimeSectionSet.RequestData.Content.ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                /**
                 * This is an int, so it is sent as 0 when never set.
                 */
                public int channelId;
                /**
                 * Rules go out in list order, and an empty list is sent as [] rather than left
                 * out.
                 */
                public List<SearchLightTimeSectionSet.RequestData.Content.ChannelsElement.RulesElement> rules = new ArrayList<>();

                public static class RulesElement {
                    public String period;
                    public String beginTime;
                    public String endTime;
                }
            }
        }
    }
}
