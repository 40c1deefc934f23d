/*
 * Fetches upgrade version information for a batch of devices through
 * civil.device.GetDeviceUpgradeVersion. The request carries a list of device IDs. Gson binds the
 * reply into versionList, one element per entry in the reply's versionList array.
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
 * 获取用户设备升级版本
 */
public class GetDeviceUpgradeVersion extends CivilApiRequest {
    public RequestData data;

    public GetDeviceUpgradeVersion() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * Starts empty, so an unfilled request serializes deviceIds as an empty array rather than
         * dropping the key.
         */
        public List<String> deviceIds = new ArrayList<String>();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetDeviceUpgradeVersion", new Gson().toJson(data));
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
                // Parse failures are printed and swallowed, leaving data null; a missing
                // versionList key leaves the empty list from the initializer.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<VersionListElement> versionList = new ArrayList<VersionListElement>();
        public static class VersionListElement {
            /**
             * 设备ID
             */
            public String deviceId;

            /**
             * S|M|L|XL|proto|cgi|等
             */
            public String version;

            /**
             * url
             */
            public String url;

            /**
             * 描述
             */
            public String description;
        }
    }
}
