/*
 * Queries a device's PTZ state for a list of channels and maps the reply onto five numeric values.
 * build turns RequestData into JSON with Gson and passes it to buildSaasApi. The Response from
 * createResponse then parses the reply.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取球机状态（坐标、焦距、FOV)
 */
public class PtzLocationGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/ptz/location/query";

        public String deviceId;

        /**
         * Sent as a JSON array of strings at the top level of the body, with no content wrapper.
         */
        public List<String> channelId = new ArrayList<>();
    }

    /**
     * A reply key that is missing leaves its field at 0.0, so a zero cannot be told apart from an
     * absent value.
     */
    public static class ResponseData {
        public double zoom;
        public double vertical;
        public double horizontal;
        public double focal;
        public double fov;
    }

    public PtzLocationGet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.PtzLocationGet", content, "217731");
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
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
