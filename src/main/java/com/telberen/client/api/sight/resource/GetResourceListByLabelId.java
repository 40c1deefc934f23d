/*
 * Fetches one page of resources for the given id, plus a name and image for the group. id, start
 * and count are serialized in build() and passed to buildSaasApi. The Response from
 * createResponse() maps the reply onto ResponseData through Gson.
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

//GetResourceListByLabelId
public class GetResourceListByLabelId extends SaasApiRequest {
    public static class RequestData {
        /**
         * Sent as a JSON string, so "7" goes out as "id":"7". If left null the key is omitted,
         * while start and count are still sent as 0.
         */
        public String id;
        public long start;
        public int count;



    }

    public static class ResponseData {
        public static class ListElement {
            public String resourceType;
            /**
             * Also text in the reply mapping; a numeric JSON value is kept as its digits.
             */
            public String id;
            public String h5Url;
            public long prizeCount;
            public long browseCount;
            public String title;
            public String imgUrl;
            public String riserImgUrl;
            public String resourceIntro;



        }

        /**
         * Empty rather than null when the reply has no list key.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

        /**
         * name and imgUrl come from the top level of the reply, not from the list entries.
         */
        public String name;
        public String imgUrl;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // The top-level fields and the list are parsed together, so a bad entry loses all
                // of them.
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
        final String apiName = "sight.resource.GetResourceListByLabelId";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
