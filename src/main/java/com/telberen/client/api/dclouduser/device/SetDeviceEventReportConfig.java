/*
 * Builds the SetDeviceEventReportConfig call, which sends per-channel lists of event settings for
 * one device. build serializes the nested data with Gson and passes it to buildSaasApi with the
 * method name and a fixed code string. createResponse gives the Response that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetDeviceEventReportConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;

        /**
         * enable is a primitive boolean, so each EventStatusElement always sends it, as false when
         * not set. Its events string is dropped while null.
         */
        public static class ChannelsElement {
            public String channelId;
            public static class EventStatusElement {
                public boolean enable;
                public String events;
            }
            public List<EventStatusElement> eventStatus = new ArrayList<EventStatusElement>();
        }

        /**
         * Empty by default, so a request built without adding channels sends channels as [].
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public SetDeviceEventReportConfig() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SetDeviceEventReportConfig", gson.toJson(this.data), "224154");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
