/*
 * Queries device channel information through the SDK API name "pass" and carries the real method
 * name inside the payload. build(reqVersion) converts data, including its fixed method field, to
 * JSON and sends it with the request version and the flag "F". The Response from createResponse()
 * maps the reply into a list of devices, each with its own channel list.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.open.opensdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryOpenDeviceChannelInfo extends BaseRequest{

    @Override
    public boolean build(int reqVersion) {
        // The API name given to buildApi is "pass"; the specific operation is named only by
        // data.method.
        return buildApi("pass", Utils.toJSONByBean(data), reqVersion, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jo) {
            // Uses com.open.opensdk.utils.Utils, not the lorreno Utils imported by the other
            // BaseRequest classes.
            this.data = Utils.toBeanByJSON(jo, ResponseData.class);
        }
    }

    public static class ResponseData {

        public List<DevicesElement> devices = new ArrayList<>();
        public static class DevicesElement {
            public String deviceId = "";
            public String status = "";
            public List<ChannelsElement> channels = new ArrayList<>();
            public static class ChannelsElement {
                public String channelId = "";
                public String channelName = "";
                public String status = "";
            }
        }
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * The method field is final, so it holds the same value in every instance and callers
         * cannot change it.
         */
        public final String method = "queryOpenDeviceChannelInfo";
        public String token = "";
        /**
         * All requested ids go in this single String; it is not a list.
         */
        public String deviceIds = "";
    }
}
