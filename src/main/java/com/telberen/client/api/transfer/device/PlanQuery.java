/*
 * Reads the time rule lists of a device for chosen plan types. The caller adds a PlansElement
 * carrying only a type for each wanted plan, build() serializes them with deviceId and the fixed
 * url, and Response parses the reply into plans that each hold the type and its rule list. The
 * reply elements have the same shape as the ones PlanConfig sends.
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

public class PlanQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.PlanQuery",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/plan/query";

        public Content content = new Content();

        public static class Content {
            /**
             * Sent as an array of {"type":...} objects; an empty list goes out as [].
             */
            public List<PlansElement> plans = new ArrayList<PlansElement>();

            public static class PlansElement {
                public String type;
            }
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Parse errors are only printed, so data can be null afterwards.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty, not null, when the reply has no plans key.
         */
        public List<PlansElement> plans = new ArrayList<PlansElement>();

        public static class PlansElement {
            public String type;
            /**
             * A plan whose reply has no rules key keeps this as an empty list.
             */
            public List<RulesElement> rules = new ArrayList<RulesElement>();

            public static class RulesElement {
                public String beginTime;
                public String endTime;
                public String period;
            }
        }
    }
}
