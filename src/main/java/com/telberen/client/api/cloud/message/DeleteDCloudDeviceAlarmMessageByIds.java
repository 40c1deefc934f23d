/*
 * Deletes alarm messages by id alone through cloud.message.DeleteDCloudDeviceAlarmMessageByIds,
 * with no device or channel in the request. build serializes data with Gson and passes it with
 * "224543" to buildSaasApi, and createResponse provides a Response that parses an empty reply.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteDCloudDeviceAlarmMessageByIds extends SaasApiRequest {
    public DeleteDCloudDeviceAlarmMessageByIds(){}

    public static class RequestData  {
        /**
         * The whole request is this list: ids 5 and 6 produce {"alarmIds":[5,6]}, and an untouched
         * request produces {"alarmIds":[]}. Long elements keep ids above int range intact.
         */
        public List<Long> alarmIds = new ArrayList<Long>();

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.DeleteDCloudDeviceAlarmMessageByIds", js, "224543");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(js.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData  {
        public int _nouse;

        public ResponseData(){
            _nouse = 0;
        }
    }
}
