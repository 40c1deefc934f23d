/*
 * Applies one operate value to a batch of label ids through sight.attention.LabelsUpdate, shaped
 * like FollowsUpdate but keyed by labelIds. build serializes data with Gson for buildSaasApi, and
 * parseData maps the reply onto a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelsUpdate extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.LabelsUpdate", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Starts empty, so with no additions the body is {"labelIds":[]}, plus operate when it is set.
     */
    public List<Long> labelIds = new ArrayList<Long>();
    public String operate;
  }

  public static class ResponseData {

    public int _nouse;
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        // On a parse error data stays null, so callers reading data need a null check.
        ex.printStackTrace();
      }
    }
  }
}
