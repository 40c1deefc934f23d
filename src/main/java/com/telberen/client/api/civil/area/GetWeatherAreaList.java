/*
 * Calls the civil API method civil.area.GetWeatherAreaList and reads back a url and an update
 * time. build hands the Gson JSON of data to buildCivilApi and returns its result. createResponse
 * supplies the Response whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.civil.area;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetWeatherAreaList extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        /**
         * Gson writes this int even when it is left at its default, so the request body is
         * {"_nouse":0}.
         */
        public int _nouse;
    }

    // 请求返回参数
    public static class ResponseData {
        // 天气信息地址
        public String url;
        // 更新时间
        public long updateTime;
    }

    public GetWeatherAreaList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.area.GetWeatherAreaList",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetWeatherAreaList.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // The JSONObject is turned back into a string so Gson can map url and updateTime
                // by field name. On a JsonParseException the trace is printed and data keeps its
                // previous value, which is null on a first parse.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
