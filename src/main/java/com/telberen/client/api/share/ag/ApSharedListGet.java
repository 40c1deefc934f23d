/*
 * Sends "share.ag.ApSharedListGet" with deviceId and apId. It parses count fields, an ownerId,
 * defaultNum and a shareList of per-user records. build passes data's Gson JSON to buildSaasApi.
 * The Response from createResponse turns the reply's data object into ResponseData, including the
 * nested list.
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

/*appliance共享列表查询appliance*/
public class ApSharedListGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Returns buildSaasApi's boolean for this operation with the fixed "217731".
        return super.buildSaasApi("share.ag.ApSharedListGet",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        public String deviceId;
        public String apId;
    }

    public static class ResponseData {
        /**
         * Has the same fields as ApBeSharedGet.ResponseData but is a distinct type, with one
         * instance per list entry.
         */
        public static class ShareListElement {
            public String userId;
            public String account;
            public String functions;
            public String friendAlias;
            public String nickname;
            public String userIcon;
            public String shareTime;
        }

        /**
         * The counts are Strings, so arithmetic on them needs parsing first, e.g.
         * Integer.parseInt("3"). Nothing here checks leftShareCount against the other two.
         */
        public String shareCount;
        public String allowShareCount;
        public String leftShareCount;
        public String ownerId;
        public String defaultNum;

        /**
         * Keeps its empty initial list when the reply omits shareList, but a JSON null there sets
         * it to null.
         */
        public List<ShareListElement> shareList = new ArrayList<ShareListElement>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Failure is printed, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
