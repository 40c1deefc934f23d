/*
 * Fetches the banner list: build() turns the empty request object into JSON and passes it to
 * buildSaasApi under the name sight.recommend.GetBannerList, and createResponse() supplies a
 * Response whose parseData maps the reply onto ResponseData with Gson.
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

//GetBannerList
public class GetBannerList extends SaasApiRequest {
    /**
     * Holds no real input, but Gson still writes its one int field, so the request body is
     * {"_nouse":0}.
     */
    public static class RequestData {
        public int _nouse;



    }

    public static class ResponseData {
        public static class BannersElement {
            public String contentUrl;
            public String imgUrl;
            public long bannerId;
            public String title;



        }

        /**
         * Gson runs the no-arg constructor, so a reply without a banners key leaves this as an
         * empty list instead of null. An explicit JSON null still replaces it with null.
         */
        public List<BannersElement> banners = new ArrayList<BannersElement>();



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Parses the text form of the JSON object, matching keys to the Java field names
                // exactly.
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
        final String apiName = "sight.recommend.GetBannerList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // Builds from the JSON as it stands now, so data must be filled before build() is called.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
