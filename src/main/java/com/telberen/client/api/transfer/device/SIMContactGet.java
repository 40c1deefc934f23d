/*
 * Queries the SIM contact list stored on a device. Only url and deviceId go into the request body.
 * The reply's details array becomes a list of index and phone pairs.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SIMContactGet extends SaasApiRequest {
    public SIMContactGet.RequestData data = new SIMContactGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SIMContactGet",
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
                // Parse errors are printed and leave data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The list stays empty, not null, when the reply has no details key, because Gson runs the
         * field initializer through the default constructor.
         */
        public List<SIMContactGet.ResponseData.DetailsElement> details = new ArrayList<>();
        public static class DetailsElement {
            public String index;
            /**
             * index and phone are kept as the strings received, with no numeric conversion.
             */
            public String phone;
        }
    }

    public static class RequestData {
        public final String url = "/device/contacts/query";
        public String deviceId;
    }
}
