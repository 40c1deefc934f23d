/*
 * Asks sight.attention.StatisticsQuery for follow and follower counts for one user. The caller
 * sets queryUserId, build sends it as Gson JSON through buildSaasApi, and parseData maps the three
 * reply keys onto ResponseData.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StatisticsQuery extends SaasApiRequest {
  public RequestData data = new RequestData();

  public boolean build() {
    return buildSaasApi("sight.attention.StatisticsQuery", new Gson().toJson(data), "217731");
  }

  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * This is a primitive long, so an unset id is sent as 0.
     */
    public long queryUserId;
  }

  public static class ResponseData {
    public int followsSize;
    public int followersSize;
    /**
     * Left false when the key is absent from the reply.
     */
    public boolean loginUserSelf;
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    public void parseData(JSONObject json) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(json.toString(), ResponseData.class);
      } catch (JsonParseException ex) {
        // If parsing fails, data stays null and the counts cannot be read.
        ex.printStackTrace();
      }
    }
  }
}
