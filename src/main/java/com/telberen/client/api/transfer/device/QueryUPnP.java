/*
 * Queries a device for the UPnP entry of one service type and reads back its addresses, ports, IP
 * and enable strings. build sends the url constant, deviceId and content.serviceType as one
 * Gson-made body. It passes "217731" as the third argument to buildSaasApi, where the preparation
 * requests pass "223939".
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryUPnP extends SaasApiRequest {
    public QueryUPnP.RequestData data = new QueryUPnP.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.QueryUPnP",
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
                // On malformed JSON the trace is printed and data is left null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String serviceType;
        public String protocol;
        public String innerAddress;
        /**
         * Gson leaves an int field at 0 when the reply omits its key, so a port of 0 can mean
         * either zero or absent.
         */
        public int innerPort;
        public String outerAddress;
        public int outerPort;
        public String IP;
        public String enable;
    }

    public static class RequestData {
        public final String url = "/device/UPnP/query";
        public String deviceId;
        public QueryUPnP.RequestData.Content content = new QueryUPnP.RequestData.Content();

        public static class Content {
            public String serviceType;
        }
    }
}
