/*
 * Requests download links for stored files through cloud.file.GetFileDownloadPath. Callers add one
 * ItemElement per file to data.item, then call build, which serializes data as JSON for
 * buildSaasApi. The Response from createResponse parses the reply into ResponseData, whose items
 * carry a downloadUrl and an index.
 */
package com.telberen.client.api.cloud.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetFileDownloadPath extends SaasApiRequest {
    public GetFileDownloadPath(){}

    public static class RequestData  {
        public static class ItemElement  {
            public String path;
            /**
             * Defaults to 0 and, being primitive, is always serialized, while String fields left
             * null are dropped under Gson's default settings.
             */
            public long expireTime;
            public String businessType;
            public String region;

            public ItemElement(){
                expireTime = 0;
            }
        }
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // The JSON string is fixed here, so items added after build are not in it. Two items with
        // paths a and b and nothing else set give
        // {"item":[{"path":"a","expireTime":0},{"path":"b","expireTime":0}]}.
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.file.GetFileDownloadPath", js, "217731");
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
        public static class ItemElement  {
            public String downloadUrl;
            public int index;

            public ItemElement(){
                index = 0;
            }
        }
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public ResponseData(){
        }
    }
}
