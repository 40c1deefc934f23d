package com.mm.android.sassmodule;

import com.google.gson.Gson;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.dclouddms.alarmgateway.GetSceneModeDetails;

/**
 * The scene details query of GetSceneModeDetails for a scene of a part (sn) of the alarm hub; the
 * reply is GetSceneModeDetails's.
 */
public class GetSceneModeDetailsExt extends NewSaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String sceneId;
        public String deviceId;
        public String sn;
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/queryInfo/getSceneModeDetails", new Gson().toJson(this.data), "223890");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSceneModeDetails.Response();
    }
}
