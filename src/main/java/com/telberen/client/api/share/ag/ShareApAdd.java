/*
 * Sends "share.ag.ShareApAdd" with deviceId, apId and a shareInfos list of account, accountType
 * and functions entries, and reads no fields from the reply. The caller appends ShareInfosElement
 * objects to data.shareInfos before build. build serializes everything with Gson for buildSaasApi.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*appliance共享列表新增用户appliance权限*/
public class ShareApAdd extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.ShareApAdd",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String deviceId;

        public static class ShareInfosElement {
            public String account;
            /**
             * Sent as a String exactly as set, with no conversion.
             */
            public String accountType;
            public String functions;
        }

        /**
         * Empty by default and always serialized, so an unfilled list sends "shareInfos":[]. Each
         * element becomes an object whose null String fields are omitted.
         */
        public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();
        public String apId;
    }

    public static class ResponseData {

        /**
         * Remains 0 after parsing unless the reply includes this key.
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
                // A malformed reply is printed here, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        // Returns a fresh Response, which ties this request to the ResponseData parsing above.
        return new Response();
    }
}
