/*
 * Reads an alarm hub's wired network settings from alarmhub/net/getWiredNetwork. build()
 * serializes the whole request, data included, for buildCivilApi. The Response from
 * createResponse() maps the reply object directly into ResponseData rather than into a results
 * list.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class GetWiredNetwork extends CivilApiRequest2 {


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject jo) {
            final Gson gson = new Gson();
            try {
                // Keys missing from the reply leave dnsServers empty and dhcpEnable false. A
                // JsonParseException is only printed, which leaves data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String defaultGateway;
        public List<String> dnsServers = new ArrayList<>();
        public boolean dhcpEnable;
        public String subnetMask;
        public String ipAddress;
    }

    @Override
    public boolean build() {
        // Because this, not data, is serialized, the identifiers are nested under a "data" key,
        // and an unset authUserId or userId is dropped.
        return buildCivilApi("alarmhub/net/getWiredNetwork", new Gson().toJson(this));
    }

    public GetWiredNetwork.RequestData data = new GetWiredNetwork.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String userId;
    }
}
