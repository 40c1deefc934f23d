/*
 * Queries the current wifi state of selected channels on a device through
 * "/device/access/device/wifi/current". The caller sets data.deviceId and adds channel numbers to
 * data.content.channels, and build() serializes both. parseData turns the reply's channels array
 * into one ChannelsElement per entry.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiCurrentInfoForRemoteDevice extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * channelId tells which channel an entry describes. The remaining fields carry that
         * channel's link state under the same key names.
         */
        public static class ChannelsElement {
            public int channelId;
            public boolean linkEnable;
            public String SSID;
            public String sigStrength;
            public String channel;
            public int intensity;

        }
        /**
         * Starts as an empty list, so a reply without a channels key gives an empty loop rather
         * than a null list.
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

    }

    @Override
    public TelberenResponse createResponse() {
        return new WifiCurrentInfoForRemoteDevice.Response();
    }

    public WifiCurrentInfoForRemoteDevice() {
    }

    public static class RequestData {
        public final String url = "/device/access/device/wifi/current";
        public String deviceId;
        public static class Content {
            /**
             * Gson writes the list as a JSON array. For example, adding 1 and then 3 gives
             * "content":{"channels":[1,3]}, in insertion order.
             */
            public List<Integer> channels = new ArrayList<Integer>();

        }
        /**
         * Created up front so callers can add to data.content.channels with no extra setup.
         */
        public Content content = new Content();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiCurrentInfoForRemoteDevice", gson.toJson(data), "217731");
    }
}
