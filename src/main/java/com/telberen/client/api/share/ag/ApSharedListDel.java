/*
 * Sends "share.ag.ApSharedListDel" with apId, deviceId and a list of userIds, and reads no fields
 * from the reply. build turns data into Gson JSON for buildSaasApi. The Response from
 * createResponse parses the reply's data object.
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

/*appliance共享列表删除appliance*/
public class ApSharedListDel extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.ApSharedListDel",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String apId;
        public String deviceId;
        /**
         * Empty by default and always serialized. Adding "a" and then "b" sends
         * "userIdList":["a","b"], and duplicates go out as given because nothing here removes
         * them.
         */
        public List<String> userIdList = new ArrayList<String>();
    }

    public static class ResponseData {
        /**
         * Remains 0 after a normal parse unless the reply includes this key.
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
                // Printed only, so data is null after a bad reply.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
