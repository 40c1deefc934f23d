/*
 * Posts a comment on a shared square video through the Saas API base and reads back the returned
 * userHeadPic and userNickName strings. build() turns data into JSON and hands it to buildSaasApi
 * with the method name and a fixed third argument. createResponse() supplies the Response that
 * parseData fills.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddSquareComment extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // A null content is omitted from the JSON by Gson, while shareVideoId, a primitive long,
        // is always written, as 0 when left unset.
        return buildSaasApi("square.video.AddSquareComment", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddSquareComment.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // Parse failures are only printed; data then stays null, so check it before
                // reading either field.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public long shareVideoId;
        public String content ;
    }

    /**
     * Both fields stay null when the reply omits them.
     */
    public static class ResponseData {
        // Object
        public String userHeadPic ;
        public String userNickName ;
    }
}
