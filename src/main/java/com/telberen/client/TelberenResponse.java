package com.telberen.client;

/**
 * HTTP result of a TelberenRequest plus the service's own return code, which parse() reads from
 * the body.
 */
public abstract class TelberenResponse {
    private int code;
    private String desc;
    private String body = "";
    private String sessionId;
    private String dateStr;

    protected int apiRetCode = 0;
    protected String strApiRetCode = "";
    protected String apiRetDesc = "";
    protected String apiRetExtDesc = "";

    /**
     * Reads the body; called only for HTTP 200.
     */
    public abstract void parse();

    /**
     * Name of the header in which the server sends its time, used to sign a retry (x-hs-date for
     * the x-hs signed requests).
     */
    public String getDateHeader() {
        return "x-hs-date";
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getStrApiRetCode() {
        return strApiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }

    public String getApiRetExtDesc() {
        return apiRetExtDesc;
    }
}
