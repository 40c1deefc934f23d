/*
 * Requests the list of plats, with each plat carrying a nested list of recommended resources.
 * build() serializes the input-free RequestData and hands it, with the API name and the fixed
 * third argument, to buildSaasApi. createResponse() returns a Response whose parseData rebuilds
 * the whole nested reply in one Gson call.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//GetPlatList
public class GetPlatList extends SaasApiRequest {
    /**
     * Gson serializes the lone primitive, so the body sent is {"_nouse":0}.
     */
    public static class RequestData {
        public int _nouse;



    }

    public static class ResponseData {
        /**
         * Keys in the reply bind to these field names exactly, so renaming a field such as
         * moreFlag makes that value silently stay at its default.
         */
        public static class PlatsElement {
            public String name;
            public int moreFlag;
            public static class RecommendLimitElement {
                public String resourceId;
                public String imgUrl;
                public long prizeCount;
                public String riserImgUrl;
                public long browseCount;
                public String h5Url;
                public String title;
                public String resourceType;
                public String resourceIntro;



            }

            /**
             * Starts empty, so a plat whose JSON lacks recommendLimit still gives a list that can
             * be iterated.
             */
            public List<RecommendLimitElement> recommendLimit = new ArrayList<RecommendLimitElement>();
            public String h5Url;
            public String platStyle;
            public long platId;
            public String platType;



        }

        public List<PlatsElement> plats = new ArrayList<PlatsElement>();



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Nested lists come out as ArrayLists of the nested element classes, filled in
                // reply order.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON or a type mismatch the error is only printed, and data keeps
                // its prior value, which is null on a new Response.
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.recommend.GetPlatList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // The boolean result is exactly what buildSaasApi returns for this name, body and third
        // argument.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
