/*
 * Fetches picture URLs for a set of devices through cloud.message.GetAiPictureUrl. The caller adds
 * a DeviceListElement per device to data.deviceList and calls build, which serializes it with Gson
 * for buildSaasApi. The Response from createResponse maps the reply's picList into PicListElement
 * entries, each pairing a deviceId with a picUrl.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAiPictureUrl extends SaasApiRequest {
    public GetAiPictureUrl(){}

    public static class RequestData  {
        public static class DeviceListElement  {
            public String deviceId;

            public DeviceListElement(){
            }
        }
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.GetAiPictureUrl", js, "217731");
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
        public static class PicListElement  {
            public String deviceId;
            public String picUrl;

            public PicListElement(){
            }
        }
        /**
         * Each entry names its own deviceId, so results can be matched to the devices that were
         * asked for. If the reply has no picList, Gson keeps the empty list set here.
         */
        public List<PicListElement> picList = new ArrayList<PicListElement>();

        public ResponseData(){
        }
    }
}
