/*
 * Requests "order.pay.GetPayTypeList" with no meaningful input and parses a list of payInfo
 * entries, each with appId, displayName and an integer sort. build serializes data with Gson for
 * buildSaasApi. The Response created by createResponse maps the reply's data object into
 * ResponseData.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPayTypeList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("order.pay.GetPayTypeList",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        /**
         * Gson always writes a primitive int, so an untouched RequestData serializes to
         * {"_nouse":0} rather than {}.
         */
        public int _nouse;
    }

    public static class ResponseData {

        public static class PayInfoElement {
            public String appId;
            public String displayName;
            /**
             * An int here, unlike the String sort in GetPayConfigList. Gson accepts 2 or "2", but
             * a non-numeric string throws and lands in the catch below, leaving data null.
             */
            public int sort;
        }

        /**
         * Stays an empty list when the reply has no payInfo key, so iterating it then needs no
         * null check.
         */
        public List<PayInfoElement> payInfo = new ArrayList<PayInfoElement>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only the stack trace is printed, and data remains null for the caller to check.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
