/*
 * Asks the civil API method civil.chat.GetChatServer for a serverIp and a serverPort. build sends
 * the Gson JSON of data through buildCivilApi. createResponse supplies the Response whose
 * parseData fills ResponseData.
 */
package com.telberen.client.api.civil.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetChatServer extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * This is the only request field; Gson writes its default, so the body is {"_nouse":0}.
         */
        public int _nouse;
    }

    // 请求返回参数
    public static class ResponseData {
        public String serverIp;
        /**
         * serverPort is a primitive int, so it reads 0 when the reply leaves it out.
         */
        public int serverPort;
    }

    public GetChatServer() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.chat.GetChatServer",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetChatServer.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // serverIp stays null if it is missing from the reply. Parse errors are printed
                // and data is left as it was.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
