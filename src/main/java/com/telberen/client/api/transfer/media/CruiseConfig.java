/*
 * Sends a cruise configuration for a device's channels. The caller fills the public data tree, and
 * build serializes all of RequestData with Gson and passes that JSON, with a fixed method name, to
 * buildSaasApi. createResponse supplies the Response, whose parseData maps the reply. The nested
 * request shape matches the one CruiseQuery reads back.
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
 * 巡航配置
 */
public class CruiseConfig extends SaasApiRequest {

    public static class RequestData {

        /**
         * This field is final but not static, so Gson writes it into the body as "url" next to
         * deviceId and content.
         */
        public final String url = "/device/cruise/config";

        /**
         * Gson skips null fields by default, so an unset device id is simply absent from the body.
         */
        public String deviceId;

        public static class Content {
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
                /**
                 * Empty lists are kept as [], so a channel with channelId 1 and no plans
                 * serializes as {"channelId":1,"cruisePlan":[]}.
                 */
                public List<CruisePlanElement> cruisePlan = new ArrayList<>();
            }
            public List<ChannelsElement> channels = new ArrayList<>();
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public CruiseConfig() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.CruiseConfig", content, "217731");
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
                // Keys not declared in ResponseData are ignored, so only _nouse can be filled. On
                // a JsonParseException the trace is printed and data stays unassigned.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
