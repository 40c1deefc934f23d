/*
 * Requests upload locations for one file through cloud.file.GetFileUploadPath. The caller fills
 * data with the file name, type, businessType, size and expireTime, then calls build to serialize
 * it with Gson for buildSaasApi. The Response from createResponse maps the reply into a list of
 * ItemElement entries, each with upload and download paths, an index, a path and a region.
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

public class GetFileUploadPath extends SaasApiRequest {
    public GetFileUploadPath(){}

    public static class RequestData  {
        public String fileName;
        public String fileType;
        public String businessType;
        /**
         * size is an int, so it tops out at 2147483647 and larger sizes cannot be stated. Both
         * numeric fields default to 0 and are always sent.
         */
        public int size;
        public long expireTime;

        public RequestData(){
            size = 0;
            expireTime = 0;
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.file.GetFileUploadPath", js, "217731");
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
            public String uploadPath;
            public String downloadPath;
            public int index;
            public String path;
            public String region;

            public ItemElement(){
                index = 0;
            }
        }
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public ResponseData(){
        }
    }
}
