/*
 * Queries the current and available modes of several types for one channel of a device. The caller
 * lists the wanted types in content.types, build() serializes the request, and Response turns the
 * reply into one TypesElement per type, each with its current mode and the list of modes.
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

public class ModeQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.ModeQuery",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/mode/query";

        public Content content = new Content();

        public static class Content {
            public String chan;
            public String sn;
            /**
             * Sent as a JSON array, e.g. "types":["a","b"]; left empty, it goes out as [] rather
             * than being omitted.
             */
            public List<String> types = new ArrayList<String>();
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // On a parse error the trace is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty, not null, when the reply has no types key.
         */
        public List<TypesElement> types = new ArrayList<TypesElement>();

        public static class TypesElement {
            public String mode;
            /**
             * Holds the choices for this type, while mode holds a single string; an absent modes
             * key leaves the list empty.
             */
            public List<String> modes = new ArrayList<String>();
            public String type;
        }
    }
}
