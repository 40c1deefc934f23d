/*
 * Creates a resource by sending its title, intro, media links, label ids and location to
 * sight.resource.ResourceAdd. A forbidden flag and an expireTime string are read back. Every field
 * must be set on data before build() serializes it.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//ResourceAdd
public class ResourceAdd extends SaasApiRequest {
    public static class RequestData {
        /**
         * Sent as a JSON array, so labels 2 and 9 give "labelId":[2,9]. Left empty, it still sends
         * [].
         */
        public List<Long> labelId = new ArrayList<Long>();
        public String contentUrl;
        public String location;
        public String type;
        public String title;
        public String imgUrl;
        /**
         * Coordinates are Strings, so they go out as whatever text the caller sets, for example
         * "120.5". Left null, they are omitted.
         */
        public String longitude;
        public String latitude;
        public String intro;



    }

    public static class ResponseData {
        /**
         * Stays false when the reply has no forbidden key, the same as an explicit false.
         */
        public boolean forbidden;
        public String expireTime;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // expireTime is kept as text exactly as the reply gives it.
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
        final String apiName = "sight.resource.ResourceAdd";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
