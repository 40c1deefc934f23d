/*
 * Builds the "deviceuseroperate.upnp.SetUPnPStatus" SaaS call. The request carries device
 * credentials, a global enable flag and a list of mapping entries, each naming a service, its
 * protocol and its own enable flag. build() serializes everything via Gson, and the reply is read
 * into a placeholder ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.upnp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetUPnPStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.upnp.SetUPnPStatus",
                new Gson().toJson(data), "223482");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
        /**
         * enable is a primitive boolean, so it is always sent, and an unset value goes out as
         * false.
         */
        public boolean enable;
        /**
         * mapTable starts empty. If no entries are added, it is still sent as an empty array.
         */
        public List<MapTableElement> mapTable = new ArrayList<>();

        public static class MapTableElement {

            public String serviceName;
            /**
             * The per-entry enable is also primitive, so each added entry carries an explicit true
             * or false.
             */
            public boolean enable;
            public String protocol;
        }
    }

    public static class ResponseData {

        public int _nouse;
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
}
