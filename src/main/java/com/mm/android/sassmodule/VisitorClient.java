package com.mm.android.sassmodule;

/**
 * The cloud client for calls made before or without an account session: the same requests and
 * error handling as CivilClient, signed with the app's own key pair (setAuthMd5) instead of the
 * account's credentials. One per process, apart from CivilClient's.
 */
public class VisitorClient extends CivilClient {
    private static volatile VisitorClient visitorClient;

    public static VisitorClient instance() {
        if (visitorClient == null) {
            synchronized (VisitorClient.class) {
                if (visitorClient == null) {
                    visitorClient = new VisitorClient();
                }
            }
        }
        return visitorClient;
    }

    /** Signs the following requests with the app key ak and its secret sk. */
    public void setAuthMd5(String ak, String sk) {
        setAuthWithMd5(ak, sk);
    }
}
