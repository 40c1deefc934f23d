/*
 * Fetches a device list filtered by string values through civil.device.GetUnbindDeviceList. Each
 * reply entry is bound into a flat DevicesElement that has no channel list.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取设备列表
 */
public class GetUnbindDeviceList extends CivilApiRequest {
    public RequestData data;

    public GetUnbindDeviceList() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * Starts empty, so unless callers add values the request sends filter as an empty array.
         */
        public List<String> filter = new ArrayList<String>();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetUnbindDeviceList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Binding errors are printed and swallowed, leaving data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
        public static class DevicesElement {
            /**
             * status is an int that reads as 0 when absent; every other field is a string and
             * stays null.
             */
            public int status;
            public String deviceModel;
            public String name;
            public String deviceId;
            public String logoUrl;
            public String baseline;
            public String version;
            public String deviceCatalog;
            public String brand;
            public String ability;
        }
    }
}
