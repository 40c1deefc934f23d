package com.telberen.ecloud.utils;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust managers of TelberenDmssClient's TLS context: the platform's certificate checks, for the
 * host that the client was pointed at.
 */
public class TrustAllX509TrustManager
{
    private static String host = "";

    public static void setHost(String h)
    {
        host = h;
    }

    /**
     * The platform's default trust managers; null (the platform default) if they can't be had.
     */
    public static TrustManager[] getInstance()
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
