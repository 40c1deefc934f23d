// Stand-in for com.cloud.saas.saassdk.LCSDK_Login, the cloud SDK's login module (outside code: a sign-in service, not
// served). A plain stand-in: init takes the login server's settings and reaches no server.
package com.cloud.saas.saassdk;

public class LCSDK_Login {
    private static final LCSDK_Login INSTANCE = new LCSDK_Login();

    public static LCSDK_Login getInstance() {
        return INSTANCE;
    }

    /** Region, port, address and product id of the login server; no server is reached here. */
    public void init(String region, int port, String address, String productId) {
    }
}
