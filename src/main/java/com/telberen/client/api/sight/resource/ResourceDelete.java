/*
 * Deletes a resource by id through sight.resource.ResourceDelete. The reply maps onto a
 * ResponseData holding a single int.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//ResourceDelete
public class ResourceDelete extends SaasApiRequest {
    public static class RequestData {
        /**
         * A primitive, so it is sent as 0 when unset: {"resourceId":0}.
         */
        public long resourceId;



    }

    public static class ResponseData {
        /**
         * The only field bound from the reply; it defaults to 0.
         */
        public int _nouse;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.resource.ResourceDelete";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // Hands the serialized id and the API name to buildSaasApi and returns its result.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
