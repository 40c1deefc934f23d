package com.telberen.client.oauth2;

/**
 * Token endpoint reply (OAuth2 password grant), read with Gson; on failure only error is set.
 */
public class AccessTokenResponse
{
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;
    private String error;
    private String error_description;

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }
}
