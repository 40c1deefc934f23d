/*
 * Fetches labels of a given type through sight.attention.LabelsQuery, with a flag on each telling
 * whether it is followed. build writes the type into JSON with Gson for buildSaasApi. parseData
 * reads size and the labels list from the reply.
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

public class LabelsQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.LabelsQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String type;
  }

  public static class ResponseData {
    /**
     * Read from its own reply key; nothing here ties it to labels.size().
     */
    public int size;

    public List<LabelsElement> labels = new ArrayList<LabelsElement>();
    public static class LabelsElement {
      public long labelId;
      public String name;
      public String type;
      public String imgUrl;
      /**
       * Gson uses the field name as the JSON name, so the reply key must be exactly isFollowed.
       */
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
