/*
 * Sends a new name, together with a token, channelId and deviceId, to the open SDK method
 * modifyDeviceName. build(reqVersion) turns data into JSON with the SDK's Utils and passes it to
 * buildApi with the request version and the flag "T". The Response from createResponse() maps the
 * reply back with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ModifyDeviceName extends BaseRequest {

    @Override
    public boolean build(int reqVersion) {
        return buildApi("modifyDeviceName", Utils.toJSONByBean(data), reqVersion, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jo) {
            this.data = Utils.toBeanByJSON(jo, ResponseData.class);
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public ModifyDeviceName.RequestData data = new ModifyDeviceName.RequestData();

    public static class RequestData {
        /**
         * Every field starts as an empty string, so none is null unless a caller assigns null.
         */
        public String token = "";
        public String channelId = "";
        public String name = "";
        public String deviceId = "";
    }
}
