/*
 * Fetches introductions and images for one device model and language from
 * client.config.IntroductionInfosGetByLanguageModel. build serializes data with Gson and passes it
 * to buildSaasApi. createResponse supplies the Response whose parseData fills ResponseData, which
 * carries the same introduction and image entries as ApIntroductionInfosPageList plus an
 * updateTime.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IntroductionInfosGetByLanguageModel extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceModelName;
        public String language;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A failed parse prints the trace and leaves data unset.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Both lists are initialized here, and Gson constructs ResponseData through its
         * no-argument constructor. A reply lacking either key therefore leaves an empty list, not
         * null.
         */
        public List<IntroductionsElement> introductions = new ArrayList<IntroductionsElement> ();
        public List<ImagesElement> images = new ArrayList<ImagesElement> ();
        public String updateTime;
        public static class IntroductionsElement {
            public String introductionContent;
            public String introductionName;
        }
        public static class ImagesElement {
            public String imageURI;
            public String imageName;
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.IntroductionInfosGetByLanguageModel", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
