/*
 * Sends per-type lists of time rules to a device through the SaaS transfer API. The caller adds
 * PlansElement entries, each with a type and its RulesElement list, to content.plans, and build()
 * serializes the whole tree with Gson. createResponse() returns a Response whose ResponseData
 * holds no reply values.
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

/**
 * PlanConfig：
 * 配置通道号周期列表
 */
public class PlanConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.PlanConfig",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/plan/config";

        /**
         * Serialized as nested arrays, e.g.
         * "content":{"plans":[{"type":"t","rules":[{"beginTime":"b","endTime":"e","period":"p"}]}]}.
         */
        public Content content = new Content();

        public static class Content {
            /**
             * Starts empty and goes out as [] when nothing is added, rather than being left out.
             */
            public List<PlansElement> plans = new ArrayList<PlansElement>();

            public static class PlansElement {
                public String type;
                /**
                 * An element with no rules is sent with "rules":[], not without the key.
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

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and swallowed, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys with no matching field.
         */
        public int _nouse;
    }
}
