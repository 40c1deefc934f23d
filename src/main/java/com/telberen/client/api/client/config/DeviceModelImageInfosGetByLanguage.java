/*
 * Requests device model images for one language from
 * client.config.DeviceModelImageInfosGetByLanguage. The reply is mapped into entries grouped by
 * device type, each holding its device models and their image URIs. build serializes data with
 * Gson for buildSaasApi, and createResponse hands back the Response whose parseData fills
 * ResponseData.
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

public class DeviceModelImageInfosGetByLanguage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String language;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Field names must match the reply's keys exactly, since Gson maps by name.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String updateTime;
        /**
         * Gson builds ResponseData through its no-argument constructor, so this initializer runs
         * and the list stays empty, not null, when the reply omits deviceTypeConfigs.
         */
        public List<DeviceTypeConfigsElement> deviceTypeConfigs = new ArrayList<DeviceTypeConfigsElement> ();
        public static class DeviceTypeConfigsElement {
            public List<DevicesElement> devices = new ArrayList<DevicesElement> ();
            public String deviceType;
            public static class DevicesElement {
                public String deviceModelName;
                public String deviceImageURI;
            }
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.DeviceModelImageInfosGetByLanguage", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
