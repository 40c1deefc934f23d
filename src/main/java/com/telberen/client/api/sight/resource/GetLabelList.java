/*
 * Sends a list of label ids to sight.resource.GetLabelList and reads back a list of labels with
 * id, name and image. The request list is filled by adding Long values before build().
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

//GetLabelList
public class GetLabelList extends SaasApiRequest {
    public static class RequestData {
        /**
         * Serialized as a JSON array, so ids 3 and 5 give {"labelIdList":[3,5]}. An empty list
         * still sends an empty array, and setting the field to null drops the key.
         */
        public List<Long> labelIdList = new ArrayList<Long>();



    }

    public static class ResponseData {
        public static class ListElement {
            public String imgUrl;
            /**
             * Read as a long, matching the Long values in labelIdList.
             */
            public long id;
            public String name;



        }

        /**
         * Empty rather than null when the reply omits list.
         */
        public List<ListElement> list = new ArrayList<ListElement>();



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A label entry whose id is a non-numeric string fails the whole parse.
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
        final String apiName = "sight.resource.GetLabelList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
