package com.telberen.ecloud.client;

/**
 * HTTP result of an ecloud request plus the service's return code (text), read by parse().
 */
public abstract class TelberenResponse
{
    private int code;
    private String desc;
    private String body = "";

    protected String apiRetCode = "";
    protected String apiRetDesc = "";
    protected boolean apiRetSuccess = false;
    /**
     * The "data" text of the reply, which carries the details of a rights error.
     */
    protected String apiRightErrData = "";

    /**
     * Reads the body; called only for HTTP 200.
     */
    public abstract void parse();

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getApiRetCode()
    {
        return apiRetCode;
    }

    public String getApiRetDesc()
    {
        return apiRetDesc;
    }

    public boolean getApiRetSuccess()
    {
        return apiRetSuccess;
    }

    public String getApiRightErrData()
    {
        return apiRightErrData;
    }
}
