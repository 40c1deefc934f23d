/*
 * Sends a userId with remark and alias strings to the civil API method civil.chat.AliasFriendPlus,
 * and the reply type holds only _nouse. build gives buildCivilApi the Gson JSON of data.
 * createResponse returns the Response whose parseData decodes the reply.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AliasFriendPlus extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * This names the friend by userId, where AliasFriend uses username.
         */
        public String userId;
        public String remark;
        /**
         * Any of the three strings left null is omitted from the body by default Gson.
         */
        public String alias;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public AliasFriendPlus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.AliasFriendPlus",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AliasFriendPlus.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and data is not replaced.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
