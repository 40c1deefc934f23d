/*
 * Changes a group's membership and details in one device.group.MoveGroupDevice call. The request
 * holds lists of devices and IoT entries to add and to remove, along with the group's id, name and
 * icon. The caller fills data, and build() serializes the whole nested tree with Gson for
 * buildSaasApi. createResponse() returns the Response that parses the name, icon, total and id
 * from the reply.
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

public class MoveGroupDevice extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * The add and delete element classes have the same fields but are separate types, so each
         * list accepts only its own kind.
         */
        public static class IotListToAddElement {
            public String deviceId;
            public String productId;
        }

        public static class IotListToDeleteElement {
            public String deviceId;
            public String productId;
        }

        public static class DeviceListToAddElement {
            /**
             * These lists start empty, so an element whose apList or channelList is never filled
             * is sent with an empty array.
             */
            public List<String> apList = new ArrayList<String>();
            public String deviceId;
            public List<String> channelList = new ArrayList<String>();
        }

        public static class DeviceListToDeleteElement {
            public List<String> apList = new ArrayList<String>();
            public String deviceId;
            public List<String> channelList = new ArrayList<String>();
        }

        /**
         * All four lists are initialised and so are serialized even when unused. An untouched
         * request sends four empty arrays and groupId 0. It sends no groupName or icon, because
         * Gson omits null Strings.
         */
        public List<DeviceListToAddElement> deviceListToAdd = new ArrayList<DeviceListToAddElement>();
        public List<IotListToDeleteElement> iotListToDelete = new ArrayList<IotListToDeleteElement>();
        public long groupId;
        public List<IotListToAddElement> iotListToAdd = new ArrayList<IotListToAddElement>();
        public List<DeviceListToDeleteElement> deviceListToDelete = new ArrayList<DeviceListToDeleteElement>();
        public String groupName;
        public String icon;
    }

    public static class ResponseData {
        public String groupName;
        public String icon;
        /**
         * total and groupId default to 0 when the reply lacks them, which a caller cannot tell
         * apart from a real 0.
         */
        public int total;
        public long groupId;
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
                // Bad JSON is only printed, and data is then null on this new Response.
                err.printStackTrace();
            }
        }
    }

    public MoveGroupDevice() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.group.MoveGroupDevice", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
