/*
 * Tells a device to start an upgrade from a package URL, with an sn value sent alongside it. The
 * caller sets deviceId, content.packageUrl and content.sn. build sends data as Gson JSON to
 * buildSaasApi. parseData maps the reply onto a ResponseData with one int field. Progress for the
 * same sn is read with RemoteUpgradePercentGet.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteUpgradeExcute extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // data is null after a JsonParseException; only the trace is printed.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public String packageUrl;
            /**
             * A null packageUrl or sn is omitted from the JSON rather than sent as null, because
             * Gson skips nulls by default.
             */
            public String sn;
        }

        public final String url = "/device/access/device/upgrade/excute";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.upgrade.RemoteUpgradeExcute", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
