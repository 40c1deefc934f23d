/*
 * Sends a username with remark and alias strings to the civil API method civil.chat.AliasFriend,
 * and the reply type holds only _nouse. build returns buildCivilApi's result for the Gson JSON of
 * data. createResponse supplies the Response whose parseData fills it.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AliasFriend extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String username;
        public String remark;
        /**
         * Only non-null strings are written. For example, with username "u" and alias "a" set and
         * remark left null, the body holds username and alias only.
         */
        public String alias;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public AliasFriend() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.AliasFriend",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AliasFriend.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Malformed JSON is printed and data keeps its prior value.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
