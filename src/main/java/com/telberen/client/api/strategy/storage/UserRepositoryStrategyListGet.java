/*
 * Lists the services in a repository. build() serializes a limit and a repositoryId with Gson for
 * buildSaasApi, and the Response maps the reply into userRepositoryStrategyList entries, each
 * echoing its repositoryId as a string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 仓库中服务列表查询（根据仓库ID）
 *
 */
public class UserRepositoryStrategyListGet extends SaasApiRequest
{
    public UserRepositoryStrategyListGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserRepositoryStrategyListGet",
                            new Gson().toJson(data),
                            "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public RequestData data;

    public static class Response extends SaasApiResponse
    {
        @Override
        public void parseData(final JSONObject jsonObject)
        {
            Gson gson = new Gson();

            try
            {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        /**
         * Both fields are primitives and are written even when unset, so a default request sends
         * limit 0 and repositoryId 0.
         */
        public int limit;
        public long repositoryId;
    }

    public static class ResponseData
    {
        /**
         * The list starts empty, so a reply without this key parses to zero entries instead of
         * null.
         */
        public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();

        public static class UserRepositoryStrategyListElement
        {
            public String strategyId;
            public String serviceTime;
            public String operateUniqueId;
            public String recordSaveDays;
            /**
             * Here repositoryId comes back as a String although the request sends it as a long, so
             * reusing it for another request needs Long.parseLong.
             */
            public String repositoryId;
        }
    }
}
