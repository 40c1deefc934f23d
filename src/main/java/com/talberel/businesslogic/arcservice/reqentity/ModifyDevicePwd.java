/*
 * Changes a device password through the open SDK method modifyDevicePwd. build(reqVersion)
 * converts data with Utils.toJSONByBean and hands it to buildApi along with the version and the
 * flag "T". The Response from createResponse() maps the reply with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

 public class ModifyDevicePwd extends BaseRequest {

    @Override
    public boolean build(int reqVersion) {
        return buildApi("modifyDevicePwd", Utils.toJSONByBean(data), reqVersion, "T");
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

    public ModifyDevicePwd.RequestData data = new ModifyDevicePwd.RequestData();

    public static class RequestData {
        /**
         * Every field defaults to an empty string, and build() sends whatever the fields hold.
         * Username, token, oldPwd, newPwd and deviceId must therefore be set before build().
         */
        public String username = "";
        public String token = "";
        public String newPwd = "";
        public String oldPwd = "";
        public String deviceId = "";
    }
}
