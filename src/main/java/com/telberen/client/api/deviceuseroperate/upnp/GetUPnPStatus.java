/*
 * Builds the "deviceuseroperate.upnp.GetUPnPStatus" SaaS call, sending only device credentials.
 * The reply is parsed into an outer port, an outer address, an enable flag and a list of mapping
 * rows, each holding ports, protocol, service details and flags. build() serializes data, and
 * createResponse() supplies the Response that does the parsing.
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

public class GetUPnPStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.upnp.GetUPnPStatus",
                new Gson().toJson(data), "223478");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {

        /**
         * The top-level outerPort is a String, while each row's outerPort is an int. A quoted
         * number such as "8080" still parses into the int. A non-numeric value raises
         * JsonSyntaxException, a subclass of JsonParseException, so parseData catches it and data
         * stays unset.
         */
        public String outerPort;
        /**
         * enable is a primitive boolean, so a reply without that key leaves it false.
         */
        public boolean enable;
        public String outerAddress;
        public List<MapTableElement> mapTable = new ArrayList<>();

        public static class MapTableElement {

            public int outerPort;
            public int innerPort;
            public String protocol;
            public boolean enable;
            public String serviceType;
            public boolean working;
            public String serviceName;
        }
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
