/*
 * Fetches a list of devices: the caller sets id and count in data, and build serializes them for
 * civil.p2p.GetP2PDeviceList. The Response from createResponse parses a list of entries holding
 * code, name, credentials, local IP, three ports and stream preferences.
 */
package com.telberen.client.api.civil.p2p;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetP2PDeviceList extends CivilApiRequest {

    public static class RequestData {
        /**
         * Both fields are primitives, so they are always sent; unset, the body is
         * {"id":0,"count":0}.
         */
        public long id;
        public int count;
    }

    public static class ResponseData {
        /**
         * Initialized empty, so a reply without devices gives an empty list, not null.
         */
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement {
            public long id;
            public String deviceCode;
            public String deviceName;
            public String username;
            public String password;
            public String localIP;
            /**
             * Ports are ints, so any the reply leaves out read as 0.
             */
            public int localPort;
            public int rtspPort;
            public int httpPort;
            public String preferStreamReal;
            public String preferStreamPlayback;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.p2p.GetP2PDeviceList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetP2PDeviceList.Response();
    }

    public static class Response extends CivilApiResponse {
        public GetP2PDeviceList.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null on a fresh
                // Response.
                data = gson.fromJson(jsonData.toString(), GetP2PDeviceList.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
