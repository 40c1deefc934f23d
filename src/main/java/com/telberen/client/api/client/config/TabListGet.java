/*
 * Calls client.config.TabListGet with a list of default icon names and parses the returned tabs,
 * each with a default name, a display name and two icon pictures. build serializes data with Gson
 * for buildSaasApi, and createResponse returns the Response that maps the reply into ResponseData.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TabListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Empty by default, so an unfilled request still serializes to {"tabNameList":[]}.
         */
        public List<TabNameListElement> tabNameList = new ArrayList<TabNameListElement> ();
        public static class TabNameListElement {
            public String iconNameDefault;
        }
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only the stack trace is printed on a bad reply, and data then stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<TabListElement> tabList = new ArrayList<TabListElement> ();
        public static class TabListElement {
            /**
             * Uses the same key as TabNameListElement.iconNameDefault in the request.
             */
            public String iconNameDefault;
            public String iconPic;
            public String iconPicSelected;
            public String iconName;
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.TabListGet", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
