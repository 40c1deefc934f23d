/*
 * Sends one PTZ step command for a channel of a device. build serializes RequestData with Gson and
 * passes it to buildSaasApi. The Response from createResponse maps the reply onto a ResponseData
 * holding only _nouse.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云台其他操作
 */
public class PtzStepMove extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/ptz/step/move";

        public String deviceId;

        public static class Content {
            /**
             * chan is a primitive and is always sent, as 0 when unset, while zoom and position are
             * dropped when null. For example, chan 1 with only position "p" set gives
             * {"chan":1,"position":"p"}.
             */
            public int chan;
            public String zoom;
            public String position;
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public PtzStepMove() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.PtzStepMove", content, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject objData) {
            Gson gson = new Gson();

            try {
                // Keys other than _nouse in the reply are ignored. A parse failure prints its
                // trace and leaves data unassigned.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
