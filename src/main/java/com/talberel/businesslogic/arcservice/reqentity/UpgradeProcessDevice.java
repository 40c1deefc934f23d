/*
 * Describes one call to the upgradeProcessDevice API. The caller fills data with a token and
 * device id, and build serializes those fields into the call. createResponse supplies the
 * Response, whose parseData maps the reply JSON onto ResponseData with its status, version and
 * percent strings.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class UpgradeProcessDevice extends BaseRequest {
    /**
     * The constructor creates this object, so it starts non-null and the caller only has to set
     * its fields before build.
     */
    public RequestData data;

    public UpgradeProcessDevice() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int bsVersion) {
        // Turns the current data fields into JSON and passes them to the inherited buildApi
        // together with the API name, bsVersion and the fixed "T" argument, returning buildApi's
        // result.
        return buildApi("upgradeProcessDevice",
                Utils.toJSONByBean(data),
                bsVersion,
                "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;


        @Override
        public void parseData(JSONObject jsonObject) {
            // Replaces data with a new ResponseData mapped from the reply object.
            data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
        }
    }


    public static class ResponseData {
        public String status;
        public String version;
        public String percent;

        public ResponseData() {
            super();
            status = "";
            version = "";
            percent = "";
        }

    }


    public static class RequestData {
        public String token;
        public String deviceId;

        public RequestData() {
            super();
            token = "";
            deviceId = "";
        }
    }
}
