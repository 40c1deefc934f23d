/*
 * Sends "share.ag.ApShareListSet" with apId, deviceId and a shareList of userId and functions
 * pairs, and reads no fields from the reply. The caller adds ShareListElement objects to
 * data.shareList before build. build serializes the whole tree with Gson for buildSaasApi.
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

/*appliance共享列表设置appliance共享列表*/
public class ApShareListSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.ApShareListSet",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String apId;
        public String deviceId;

        public static class ShareListElement {
            public String userId;
            public String functions;
        }

        /**
         * Starts empty, so a build with no entries sends "shareList":[] instead of leaving the key
         * out. One element with userId "u1" and functions "f" serializes as
         * [{"userId":"u1","functions":"f"}].
         */
        public List<ShareListElement> shareList = new ArrayList<ShareListElement>();
    }

    public static class ResponseData {
        /**
         * Stays 0 unless the reply carries this key. data being non-null shows only that parsing
         * succeeded.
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
                // The trace is printed and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
