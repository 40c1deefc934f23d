/*
 * Fetches the detail of one resource through sight.resource.ResourceDetail. The lookup can be
 * narrowed by type, category, userId and other fields. The reply's timestamps, counters and flags
 * are mapped onto ResponseData.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//ResourceDetail
public class ResourceDetail extends SaasApiRequest {
    /**
     * The three primitive fields are always written, while null strings are dropped. Setting only
     * resourceId = 5 therefore sends resourceId 5, userId 0 and isCreateByOMS false.
     */
    public static class RequestData {
        public long resourceId;
        public String type;
        public String category;
        public long userId;
        public String sibling;
        /**
         * The JSON key is exactly isCreateByOMS, taken from the field name.
         */
        public boolean isCreateByOMS;



    }

    public static class ResponseData {
        public String imgUrl;
        /**
         * Both timestamps are longs and are read as raw numbers; no unit conversion is done here.
         */
        public long updateTime;
        public long resourceId;
        /**
         * The counters are ints, so a reply value above 2147483647 makes the whole parse fail.
         */
        public int commentCount;
        public String title;
        public boolean isPrize;
        public String type;
        public boolean isCollection;
        public int prizeCount;
        public long createTime;
        public String contentUrl;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Reply keys must match these field names exactly, including isPrize and
                // isCollection.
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
        final String apiName = "sight.resource.ResourceDetail";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
