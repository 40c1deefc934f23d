package com.telberen.client.api.device.unbindapply;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Fetches the details of one unbind application by its numeric id. The caller sets `data.applyId`
 * before `build()`, which serializes it and passes it to `buildSaasApi`. The reply fields, all
 * Strings, are filled by Gson in `Response.parseData`.
 */
public class UnbindDetailsInfoById extends SaasApiRequest {
    public static class RequestData {
        /**
         * This is a primitive long, so Gson always writes it. An unset id is sent as 0 rather than
         * omitted.
         */
        public long applyId;
    }

    public static class ResponseData {
       public String signaturePic;
       public String idcardFrontPic;
       public String idcardBackPic;
       public String applicant;
       public String phoneNum;
       public String devicePic;
       public String deviceCode;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.unbindapply.UnbindDetailsInfoById", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
