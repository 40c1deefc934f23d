/*
 * Writes a list of SIM contacts to a device. build serializes url, deviceId and content.details,
 * where each element is an index and phone pair. The reply has a single int field.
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

public class SIMContactSet extends SaasApiRequest {
    public SIMContactSet.RequestData data = new SIMContactSet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SIMContactSet",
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
                // A parse failure prints the trace and keeps data null.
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
        public final String url = "/device/contacts/config";
        public String deviceId;
        public SIMContactSet.RequestData.Content content = new SIMContactSet.RequestData.Content();

        public static class Content {
            /**
             * Elements are written in list order. An element with a null index or phone is sent
             * without that key.
             */
            public List<SIMContactSet.RequestData.Content.DetailsElement> details = new ArrayList<>();
            /**
             * This type is separate from the DetailsElement in SIMContactGet, so entries read from
             * a query must be copied field by field before they can be sent back.
             */
            public static class DetailsElement {
                public String index;
                public String phone;
            }
        }
    }
}
