/*
 * Fetches the list of square video categories, each with a long id, a name and a cover picture.
 * build() serializes a placeholder request with Gson for buildSaasApi. parseData maps the returned
 * array into CategoryInfosElement objects.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSquareVideoCategory extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // RequestData has only the int _nouse, always written, so the body is {"_nouse":0} unless
        // it is set.
        return buildSaasApi("square.video.GetSquareVideoCategory", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoCategory.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed only, so data remains null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public int _nouse;
    }

    /**
     * categoryInfos is an empty list, not null, when the reply has no such key.
     */
    public static class ResponseData {
        // JSONArray
        public List<CategoryInfosElement> categoryInfos = new ArrayList<>() ;

        // Object
        public static class CategoryInfosElement {
            /**
             * categoryId is a long, matching the long categoryId that GetSquareVideoShareInfos
             * sends, so a chosen category can be passed across unchanged.
             */
            public long categoryId ;
            public String categoryName ;
            public String coverPicUrl ;
        }
    }
}
