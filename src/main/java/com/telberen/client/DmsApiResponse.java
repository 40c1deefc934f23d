package com.telberen.client;

/**
 * Response of a DMS (device) REST call; the body is XML, which each subclass reads in parse().
 */
public abstract class DmsApiResponse extends TelberenResponse {
}
