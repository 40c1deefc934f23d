/*
 * Loads one page of a user's published resources, together with that user's counters. userId,
 * start and limit are serialized by build() and sent through buildSaasApi. The Response turns the
 * reply into ResponseData, a set of totals beside a list of items that each carry a nested label
 * list.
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

//GetUserResourceList
public class GetUserResourceList extends SaasApiRequest {
    public static class RequestData {
        /**
         * All three are primitives and always sent; unset they give userId 0, start 0 and limit 0.
         */
        public long userId;
        public long start;
        public int limit;



    }

    public static class ResponseData {
        /**
         * status, prizeStatus, collectionStatus and focusStatus are Strings, so their values are
         * kept as the reply's raw text, whether it arrives as text or numbers.
         */
        public static class ItemElement {
            public String status;
            public String avatarUrl;
            public long browseCount;
            public String nickname;
            public long prizeCount;
            public String contentUrl;
            public String introduction;
            public String type;
            /**
             * A String here, though the request sends userId as a long. Feeding it back into a
             * request needs Long.parseLong.
             */
            public String userId;
            /**
             * Kept as text; no date conversion is done.
             */
            public String createTime;
            public String imgUrl;
            public static class LabelInfoListElement {
                public long labelId;
                public String name;



            }

            /**
             * Empty rather than null for an item without labelInfoList.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
            public long commentCount;
            public String title;
            public String createUser;
            public String prizeStatus;
            public String collectionStatus;
            public String resourceId;
            public String focusStatus;



        }

        /**
         * These counters are longs read from the reply's top level. They are not computed from the
         * items in this page.
         */
        public long publishCount;
        public List<ItemElement> item = new ArrayList<ItemElement>();
        public long collectionCount;
        /**
         * Unlike the counters beside it, this is text, so a JSON number here is kept as its
         * digits.
         */
        public String focusStatus;
        public long followCount;
        public long followerCount;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // One bad item, such as a non-numeric browseCount, makes the whole reply
                // unreadable.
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
        final String apiName = "sight.resource.GetUserResourceList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
