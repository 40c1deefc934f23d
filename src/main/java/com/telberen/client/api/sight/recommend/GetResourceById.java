/*
 * Looks up one resource by its numeric id and reads back its details, media links, a list of
 * attributes and counts. The caller sets data.resourceId before build(). build() serializes it and
 * passes it to buildSaasApi. The Response from createResponse() maps the reply onto ResponseData
 * through Gson.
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

//GetResourceById
public class GetResourceById extends SaasApiRequest {
    public static class RequestData {
        /**
         * A primitive, so it is sent even when unset. In that case the body is {"resourceId":0}.
         */
        public long resourceId;



    }

    public static class ResponseData {
        public static class AttributeListElement {
            public String type;
            public String attributeId;



        }

        public String title;
        public boolean hasRotateTable;
        public long prizeCount;
        public String resourceIntro;
        /**
         * Starts as an empty list, so the list is empty rather than null when the reply has no
         * attributeList key.
         */
        public List<AttributeListElement> attributeList = new ArrayList<AttributeListElement>();
        public String contentUrl;
        public long browseCount;
        /**
         * Holds plain strings, one per JSON array entry. A non-string entry such as a JSON object
         * makes the whole parse fail.
         */
        public List<String> videoImgUrls = new ArrayList<String>();
        public String riserImgUrl;
        public String videoUrl;
        /**
         * Read as an int. A reply value above 2147483647, or a non-numeric string, makes Gson
         * throw, and the whole ResponseData is lost, not only this field.
         */
        public int prizeStatus;
        public String imgUrl;
        public String resourceType;
        public String audioUrl;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // After this branch data remains null on a new Response, so readers must check it
                // before use.
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.recommend.GetResourceById";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // Sends whatever resourceId holds when build() runs; later changes to data are not part of
        // this request.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
