// Stand-in for com.cloud.saas.saassdk.LCSDK_RestApi, the cloud SDK's REST client (outside code: the cloud's
// sign-in and device service, not served). A plain stand-in: it keeps the account and client settings it is
// given and reaches no server (the cloud stand-in answers the app's own cloud clients).
package com.cloud.saas.saassdk;

public class LCSDK_RestApi {
    private static final LCSDK_RestApi INSTANCE = new LCSDK_RestApi();
    private String address;
    private String userName;
    private String clientUaInfo;

    public static LCSDK_RestApi getInstance() {
        return INSTANCE;
    }

    /** Platform address, client kind, account name and password of the REST session. */
    public void init(String address, int clientType, String userName, String password) {
        this.address = address;
        this.userName = userName;
    }

    public void setClientUaInfo(String clientType, String clientVersion, String clientOsVersion, String model, String serial) {
        this.clientUaInfo = clientType + "/" + clientVersion + "/" + clientOsVersion + "/" + model + "/" + serial;
    }
}
