package com.telberen.client.api.deviceuseroperate.ddns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads a device's DDNS entries using the device id and the device's name and password. The reply
 * is deserialized by Gson into `ResponseData`, whose `table` holds one `TableElement` per entry.
 * Each entry has a nested `defaultHostName` object.
 */
public class GetDDNSStatus extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        public static class TableElement {
            public String name;
            public boolean enable;
            public String userName;
            public String password;
            public String address;
            public int port;
            public String hostName;
            public String protocol;
            public int keepAlive;
            public String emailAddress;
            public static class DefaultHostName {
                public boolean enable;
                public String hostName;
            }
            /**
             * Gson builds each element through its no-arg constructor, so this initializer runs. A
             * missing `defaultHostName` key therefore leaves an empty object instead of null, but
             * an explicit JSON null still sets it to null.
             */
            public DefaultHostName defaultHostName = new DefaultHostName();
        }
        /**
         * When the reply lacks `table`, this stays an empty list, so iterating over it is fine. An
         * explicit null in the JSON replaces the list with null.
         */
        public List<TableElement> table = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.ddns.GetDDNSStatus", new Gson().toJson(data), "223307");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
