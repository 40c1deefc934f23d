/*
 * Requests the devices of one group through the SaaS method device.group.GetGroupDeviceList. The
 * caller fills the public data object that the constructor creates. build() then turns data into
 * JSON with Gson and hands it to buildSaasApi. createResponse() supplies the Response whose
 * parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetGroupDeviceList extends SaasApiRequest {

    /**
     * Created in the constructor, so it is not null before the first build() unless a caller
     * replaces it.
     */
    public RequestData data;

    public static class RequestData {
        /**
         * These are primitives, so Gson writes groupId, bindId and limit even when the caller
         * never sets them, sending each as 0.
         */
        public long groupId;
        public long bindId;
        public int limit;
    }

    public static class ResponseData {
        public static class DeviceListElement {
            public List<String> apList = new ArrayList<String>();
            public String deviceId;
            public List<String> channelList = new ArrayList<String>();
            public long bindId;
        }

        /**
         * Starts empty, so a reply with no deviceList key leaves an empty list rather than null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<ResponseData.DeviceListElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                // Malformed JSON is only printed here, and the assignment above never happens. On
                // a fresh Response data is then null, so callers must check it.
                err.printStackTrace();
            }
        }
    }

    public GetGroupDeviceList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.GetGroupDeviceList", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
