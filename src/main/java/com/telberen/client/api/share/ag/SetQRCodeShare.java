/*
 * Sends "share.ag.SetQRCodeShare" with a single code and reads no fields from the reply. The
 * caller sets data.code and calls build, which serializes data with Gson for buildSaasApi. The
 * Response from createResponse parses the reply's data object.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*添加二维码用户权限*/
public class SetQRCodeShare extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.SetQRCodeShare",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        /**
         * If null, Gson omits it and the request body is {}.
         */
        public String code;
    }

    public static class ResponseData {

        /**
         * Stays 0 unless the reply has this key. A non-null data shows only a successful parse.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Printed only, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
