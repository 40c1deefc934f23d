package base;

import param.DownloadParam;

/**
 * The base of the record download requests (the HTTP, RTSP and direct download params).
 */
public abstract class BaseParam implements DownloadParam {
}
