/*
 * Checks follow status for a batch of resources through sight.attention.StatusQuery. The caller
 * fills data.statusInfos, build serializes it with Gson for buildSaasApi, and parseData reads the
 * returned statusInfos list into ResponseData.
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

public class StatusQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.StatusQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {

    public List<StatusInfosElement> statusInfos = new ArrayList<StatusInfosElement>();
    /**
     * Has the same fields as the reply element but is a separate class, so a reply entry must be
     * copied field by field to reuse it in a request.
     */
    public static class StatusInfosElement {
      public String resourceType;
      public long attentId;
      /**
       * This is a primitive boolean, so every request entry carries isFollowed, which is false
       * unless set.
       */
      public boolean isFollowed;

    }
  }

  public static class ResponseData {

    /**
     * Gson fills this from the statusInfos reply key; if the key is absent, this empty list
     * remains.
     */
    public List<StatusInfosElement> statusInfos = new ArrayList<StatusInfosElement>();
    public static class StatusInfosElement {
      public String resourceType;
      public long attentId;
      public boolean isFollowed;

    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        ex.printStackTrace();
      }
    }
  }
}
