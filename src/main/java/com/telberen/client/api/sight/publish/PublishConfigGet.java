/*
 * Fetches a two-part configuration, a button and an advert, through
 * sight.publish.PublishConfigGet, sending only a placeholder field. parseData maps the reply onto
 * ResponseData. Its nested Button and Advert objects hold image URLs and positions, and the advert
 * also holds a skip type, a param, a keep time, an rnName and an H5 URL.
 */
package com.telberen.client.api.sight.publish;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PublishConfigGet extends SaasApiRequest {

    public PublishConfigGet() {

    }

    public static class RequestData {
        /**
         * Gives Gson something to serialize. At its default value the request body is
         * {"_nouse":0}.
         */
        public int _nouse;

    }

    public static class ResponseData {
        public static class Button {
            public String position;
            public String imgUrl;

        }
        /**
         * Created up front, so a payload lacking a button key still yields a non-null button whose
         * fields are null. An explicit JSON null for button replaces it with null.
         */
        public Button button = new Button();
        public static class Advert {
            public String skipType;
            public String param;
            public String imgUrl;
            /**
             * Reads as 0 when the key is absent from the advert object.
             */
            public int keepTime;
            public String rnName;
            public String h5Url;
            public String position;

        }
        public Advert advert = new Advert();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.publish.PublishConfigGet", new Gson().toJson(data), "217731");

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
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
