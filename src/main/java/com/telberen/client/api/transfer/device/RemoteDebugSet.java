/*
 * Sends remote debug settings to a device. build serializes the url constant, deviceId and
 * content, with the cloudInfo object nested inside content in the JSON body. The reply holds one
 * int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDebugSet extends SaasApiRequest {
    public RemoteDebugSet.RequestData data = new RemoteDebugSet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RemoteDebugSet",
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
                // A parse error is printed and data stays null.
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
        public final String url = "/device/remotedebug/enable";
        public String deviceId;
        public RemoteDebugSet.RequestData.Content content = new RemoteDebugSet.RequestData.Content();

        public static class Content {
            public String debug;
            public String level;
            public String log;
            public String logCloud;
            /**
             * cloudInfo is created up front, so it is always sent as an object. When all its
             * fields are null, Gson writes it as {} because null fields are omitted.
             */
            public CloudInfo cloudInfo = new CloudInfo();
            public static class CloudInfo {
                public String ak;
                public String bucketName;
                public String fileprefix;
                public String port;
                public String sk;
                public String tls;
                public String token;
                public String type;
                /**
                 * This url belongs to cloudInfo and sits two levels below the RequestData url
                 * constant in the JSON, so the two keys do not clash.
                 */
                public String url;
            }
        }
    }
}
