/*
 * Lists the resources of one plat, one page at a time, along with the plat's name. The caller
 * fills platId, start and count in data. build() serializes them and passes them to buildSaasApi.
 * The Response returned by createResponse() turns the reply into ResponseData.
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

//GetResourceByPlat
public class GetResourceByPlat extends SaasApiRequest {
    /**
     * All three fields are primitives and are always written. Left untouched, the body carries
     * platId, start and count each as 0.
     */
    public static class RequestData {
        public long platId;
        public long start;
        public int count;



    }

    public static class ResponseData {
        public static class ResourcesElement {
            public String videoUrl;
            public int prizeStatus;
            public long prizeCount;
            public String contentUrl;
            public String audioUrl;
            public String riserImgUrl;
            public long browseCount;
            public String resourceIntro;
            /**
             * Declared as a String here, unlike the long resourceId in GetResourceById's request.
             * Reusing it there needs a conversion such as Long.parseLong("15") giving 15.
             */
            public String resourceId;
            public String title;
            public String resourceType;
            public String imgUrl;



        }

        /**
         * Stays an empty list, not null, when the reply omits resources.
         */
        public List<ResourcesElement> resources = new ArrayList<ResourcesElement>();

        /**
         * Read next to the list from the same reply object. It stays null when that key is absent.
         */
        public String name;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A type clash in any nested element, such as text in prizeCount, fails the entire
                // call.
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
        final String apiName = "sight.recommend.GetResourceByPlat";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
