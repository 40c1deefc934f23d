/*
 * Looks up the service of one repository. RequestData sends repositoryId as a long, and the
 * Response reads back strategyId, serviceTime, operateUniqueId and recordSaveDays as strings.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 仓库下服务查询（根据repositoryId）
 *
 */
public class UserRepositoryStrategyGet extends SaasApiRequest
{
    public UserRepositoryStrategyGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserRepositoryStrategyGet",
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
                // If decoding fails, data stays null and only a stack trace is printed.
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        /**
         * This is sent as a JSON number, and an unset field goes out as 0. Ids taken from
         * responses that hold repositoryId as a String must be parsed first, for example "42" to
         * 42L.
         */
        public long repositoryId;
    }

    public static class ResponseData
    {
        public String strategyId;
        public String serviceTime;
        public String operateUniqueId;
        public String recordSaveDays;
    }
}
