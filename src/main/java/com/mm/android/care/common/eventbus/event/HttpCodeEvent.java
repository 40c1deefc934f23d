package com.mm.android.care.common.eventbus.event;

/**
 * Posted when the cloud answers that the session is no longer valid (401, 11006, 12000): the user
 * has to log in again.
 */
public class HttpCodeEvent extends BaseEvent {
    public static final String HTTP_CODE_LOGIN_AGAIN = "http_code_login_again";

    public HttpCodeEvent() {
        super(HTTP_CODE_LOGIN_AGAIN);
    }
}
