/*
 * Tells a device to start an upgrade from a package URL, sending only deviceId and
 * content.packageUrl, unlike RemoteUpgradeExcute, which also sends sn. build serialises data with
 * Gson and passes it to buildSaasApi. The Response from createResponse maps the acknowledgement
 * onto a ResponseData holding one int field.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpgradeExcute extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // A parse failure only prints its trace and leaves data null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public String packageUrl;
        }

        /**
         * Written into the body as "url" next to deviceId and content, because Gson includes final
         * fields.
         */
        public final String url = "/device/upgrade/excute";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.upgrade.UpgradeExcute", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
