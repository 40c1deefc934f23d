package com.mm.android.mobilecommon.retrofitlib.api;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * The TLS protocols that the app turns on for its sockets: TLS 1.2 and 1.3 where the platform
 * supports them, also on old devices where they are off by default. Null when it supports
 * neither, so that a socket keeps its own defaults.
 */
public class SSLSocketFactoryCompat {
    public static final String[] protocols = supportedProtocols();

    private static String[] supportedProtocols() {
        try {
            List<String> wanted = new ArrayList<>();
            for (String protocol : SSLContext.getDefault().getSupportedSSLParameters().getProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    wanted.add(protocol);
                }
            }
            return wanted.isEmpty() ? null : wanted.toArray(new String[0]);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
