/*
 * Reports a shared square video, sending its id, an int reportType and a remark. build()
 * serializes these with Gson for buildSaasApi. parseData maps the reply onto a ResponseData
 * holding a single int.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReportSquareVideo extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // remark is omitted when null; shareVideoId and reportType are always sent, 0 when unset.
        return buildSaasApi("square.video.ReportSquareVideo", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ReportSquareVideo.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A failure is printed and data stays null, so a non-null data only shows that
                // parsing succeeded.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public long shareVideoId ;
        public int reportType ;
        public String remark ;
    }

    /**
     * Its only field is the int _nouse, 0 unless the reply sets that key.
     */
    public static class ResponseData {
        // Object
        public int _nouse;
    }
}
