/*
 * Sends a request to the device unbind endpoint for one channel. build passes the url constant,
 * deviceId and content.channelId through Gson. The reply is parsed into a ResponseData with a
 * single int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceUnbind extends SaasApiRequest {
    public RemoteDeviceUnbind.RequestData data = new RemoteDeviceUnbind.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RemoteDeviceUnbind",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // Parsing errors are printed and leave data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/access/device/unbind";
        public String deviceId;
        public RemoteDeviceUnbind.RequestData.Content content = new RemoteDeviceUnbind.RequestData.Content();

        public static class Content {
            /**
             * Unlike the string channelId of the preparation requests, this one is an int. It is
             * sent as a JSON number and goes out as 0 if never set.
             */
            public int channelId;
        }
    }
}
