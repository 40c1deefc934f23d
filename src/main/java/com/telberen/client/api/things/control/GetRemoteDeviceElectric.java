/*
 * Requests electric readings for chosen channels of one device. The caller adds channel numbers to
 * data.channels, and build serializes the request with Gson for buildSaasApi, with the method name
 * and a fixed code string. The reply is decoded into a list of ElectricitysElement, each carrying
 * a channelId and int readings.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRemoteDeviceElectric extends SaasApiRequest {
    public RequestData data;
    public GetRemoteDeviceElectric() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetRemoteDeviceElectric", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public List<Integer> channels;
        public RequestData() {
            // Channels are boxed Integers, and an untouched list is sent as an empty JSON array.
            this.channels = new ArrayList<Integer>();
        }
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ElectricitysElement> electricitys;
        public ResponseData() {
            this.electricitys = new ArrayList<ElectricitysElement>();
        }
        public static class ElectricitysElement {
            /**
             * Nothing here pairs reply entries with the requested list, so read channelId rather
             * than relying on position. A missing channelId reads as 0.
             */
            public int channelId;
            public String type;
            public int electric;
            public int litElec;
            public int alkElec;
        }
    }
}
