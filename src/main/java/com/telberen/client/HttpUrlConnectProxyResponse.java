/*
 * Stores the status, message, body, session id, server date and two timing costs of one proxy
 * request, with getters only and no setters.
 */
package com.telberen.client;

/**
 * Result of one HttpUrlConnectProxy request; the native layer fills the fields.
 */
public class HttpUrlConnectProxyResponse {
	private int respCode;
	private String respMsg;
	/**
	 * Starts as "" rather than null, so getBody returns "" when no body was stored.
	 */
	private String body = "";
	private String sessionId;
	private String date;
	private long sslCost;
	private long apiCost;

	public int getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public String getBody() {
		return body;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getDate() {
		return date;
	}

	public long getSslCost() {
		return sslCost;
	}

	public long getApiCost() {
		return apiCost;
	}
}
