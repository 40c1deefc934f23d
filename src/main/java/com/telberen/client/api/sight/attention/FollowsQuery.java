/*
 * Pages through followed accounts via sight.attention.FollowsQuery. Unlike FollowersQuery, the
 * request carries no user id, only start and pageSize. build serializes data with Gson for
 * buildSaasApi, and parseData maps the reply onto a total and the follows list.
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

public class FollowsQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.FollowsQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public long start;
    public int pageSize;
  }

  public static class ResponseData {
    public long total;

    /**
     * Gson fills this from the key follows; a reply without that key keeps the empty list from
     * this initializer.
     */
    public List<FollowsElement> follows = new ArrayList<FollowsElement>();
    public static class FollowsElement {
      public long userId;
      public String name;
      public String avatarUrl;
      public boolean followedFlag;

    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        // The whole reply object is mapped, so total and follows must be top-level keys of json.
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        ex.printStackTrace();
      }
    }
  }
}
