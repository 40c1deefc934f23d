/*
 * Sends a resource type, a resource id and an action string under
 * sight.collection.UpdateCollection. build serializes data with Gson, and parseData maps the reply
 * onto ResponseData, which carries no usable result.
 */
package com.telberen.client.api.sight.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateCollection extends SaasApiRequest {

    public UpdateCollection() {
    }

    public static class RequestData {
        public String resourceType;
        public long resourceId;
        public String action;

    }

    public static class ResponseData {
        /**
         * ResponseData declares only this int, so Gson ignores the reply's other keys and would
         * read only a matching _nouse key.
         */
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson skips null String fields by default, so leaving resourceType or action unset drops
        // those keys from the JSON. resourceId is always written, as 0 if unset.
        return buildSaasApi("sight.collection.UpdateCollection", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataPayload) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
