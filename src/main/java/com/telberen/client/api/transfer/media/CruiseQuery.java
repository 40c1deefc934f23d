/*
 * Reads back the cruise plans configured on chosen channels of a device. build serializes
 * RequestData with Gson, url included, and passes it to buildSaasApi. The Response created by
 * createResponse then maps the reply onto ResponseData. Its tree of channels, plans, cruises and
 * collection entries has the same shape CruiseConfig sends.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 巡航查询
 */
public class CruiseQuery extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/cruise/query";

        public String deviceId;

        public static class Content {
            /**
             * Channel numbers go out as a JSON number array. When left empty, the body carries
             * "channels":[] rather than omitting the key.
             */
            public List<Integer> channels = new ArrayList<>();
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public static class ChannelsElement {
            public static class CruisePlanElement {
                public static class CruisesElement {
                    public String beginTime;
                    public String endTime;
                    public String period;
                }
                public List<CruisesElement> cruises = new ArrayList<>();
                public String cruisePath;
                public String cruiseName;
                public String mode;
                public static class CollectionElement {
                    public String name;
                    public int stayTime;
                }
                public List<CollectionElement> collection = new ArrayList<>();
            }
            public int channelId;
            public List<CruisePlanElement> cruisePlan = new ArrayList<>();
        }
        /**
         * Gson builds ResponseData through its no-argument constructor, so lists absent from the
         * reply stay as empty ArrayLists instead of null.
         */
        public List<ChannelsElement> channels = new ArrayList<>();
    }

    public CruiseQuery() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.CruiseQuery", content, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject objData) {
            Gson gson = new Gson();

            try {
                // A JsonParseException is printed and leaves data unassigned. This includes type
                // mismatches such as text where channelId expects a number.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
