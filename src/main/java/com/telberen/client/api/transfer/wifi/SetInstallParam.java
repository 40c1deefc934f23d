/*
 * Writes a device's country and mountMode through the "/device/wifi/InstallParam/config" path. The
 * caller fills data.deviceId and data.content, then calls build(), which serializes that state
 * once into the JSON handed to buildSaasApi. The reply maps to a ResponseData whose only field is
 * _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetInstallParam extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * A reply without this key leaves it at 0.
         */
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new SetInstallParam.Response();
    }

    public SetInstallParam() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/InstallParam/config";
        public String deviceId;
        /**
         * Gson nests this object under a "content" key, beside url and deviceId.
         */
        public static class Content {
            public String country;
            public String mountMode;

        }
        /**
         * Created up front so callers can write data.content.country directly without a null
         * check. Fields left unset stay null, and Gson omits null fields by default.
         */
        public Content content = new Content();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        // Changes made to data after this call are not in the JSON built here.
        return buildSaasApi("transfer.wifi.SetInstallParam", gson.toJson(data), "217731");
    }
}
