/*
 * Fetches the user's window strategy from the SaaS API. The request carries no real input:
 * RequestData holds one int, so build sends {"_nouse":0} unless that field is changed. parseData
 * maps the reply's windowsInfo array onto elements whose start time, end time and window number
 * stay strings.
 */
package com.telberen.client.api.strategy.window;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserWindowStrategyGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.window.UserWindowStrategyGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
  
        public ResponseData data;
      
        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Starts empty, and Gson builds ResponseData through its no-argument constructor, so a
         * reply without a windowsInfo key yields an empty list instead of null.
         */
        public List<WindowsInfoElement> windowsInfo = new ArrayList<WindowsInfoElement>();
      
        public static class WindowsInfoElement {
            public String startTime;
            public String endTime;
            public String windowNum;
        }
    }
}
