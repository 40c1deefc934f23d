/*
 * Fetches the details of one resource under sight.ranking.ResourceGet, sending a sibling value, a
 * type and a resource id. The reply is mapped onto ResponseData. It combines prize, comment and
 * browse counts, three boolean statuses, a nickname and avatar URL, a title, and image and content
 * URLs.
 */
package com.telberen.client.api.sight.ranking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ResourceGet extends SaasApiRequest {

    public ResourceGet() {

    }

    public static class RequestData {
        public String sibling;
        public String type;
        /**
         * Sent as 0 if unset. sibling and type are omitted from the JSON while they are null.
         */
        public long resourceId;

    }

    public static class ResponseData {
        public long prizeCount;
        public long commentCount;
        public String avatarUrl;
        /**
         * Missing boolean keys read as false and missing counts as 0, so an absent value looks the
         * same as a real false or zero.
         */
        public boolean prizeStatus;
        public String nickName;
        public boolean focusStatus;
        public long resourceId;
        public String title;
        public long browseCount;
        public String imgUrl;
        public boolean collectionStatus;
        public String contentUrl;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.ranking.ResourceGet", new Gson().toJson(data), "217731");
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
                // A fresh Gson is built on each call. data is replaced only when parsing succeeds.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
