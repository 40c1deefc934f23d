/*
 * Queries bell music for a device. build converts RequestData to JSON under the name
 * "queryBellMusic". createResponse supplies the Response whose parseData fills a ResponseData
 * holding a list of entries plus a top-level ringIndex.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryBellMusic extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId = "";

        public String token = "";

        public String chan = "";

        public String relateType = "";

    }

    public static class ResponseData {
        /**
         * Starts as an empty list. Each ListElement carries its own index field, separate from
         * ringIndex on the enclosing ResponseData; both default to 0.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

        public static class ListElement {
            public String ringMode = "";

            public String state = "";

            public String type = "";

            public String relateType = "";

            public String name = "";

            public int index;

            public int process;

        }

        public int ringIndex;

    }

    @Override
    public boolean build(int index) {
        // The build index argument is unrelated to the index fields of the response entries.
        return buildApi("queryBellMusic", Utils.toJSONByBean(data), index, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        /**
         * Stays null until parseData has been called.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = Utils.toBeanByJSON(jsonData, ResponseData.class);
        }
    }
}
