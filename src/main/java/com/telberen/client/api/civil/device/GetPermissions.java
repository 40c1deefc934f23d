/*
 * Fetches a user's permissions on one device through civil.device.GetPermissions. The request
 * carries a device ID and a type string, and the reply is bound into a list of type and flag
 * pairs.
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
 * 获取设备用户权限
 */
public class GetPermissions extends CivilApiRequest {
    public RequestData data;

    public GetPermissions() {
        data = new RequestData();
    }

    public static class RequestData {
        public String deviceId;
        public String type;
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPermissions", new Gson().toJson(data));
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
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        /**
         * Empty by default, so a reply without permissions yields an empty list rather than null.
         */
        public List<PermissionsElement> permissions = new ArrayList<PermissionsElement>();
        public static class PermissionsElement {
            public String type;
            /**
             * A flag missing from a permission entry reads as false, so it looks the same as an
             * explicit false.
             */
            public boolean flag;
        }
    }
}
