/*
 * Decides whether a TLS peer's leaf certificate names the requested host. It first looks for a
 * match among the certificate's DNS subject alternative names, then falls back to any CN attribute
 * of the subject name. matchesHostname does each comparison and allows a leading "*." wildcard. A
 * null hostname, no certificates or any exception gives false, and getInstance shares one
 * instance, created when the holder class is first loaded.
 */
package com.telberen.ecloud.utils;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAllX509HostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {

        try {
            X509Certificate[] certificates = (X509Certificate[]) session.getPeerCertificates();
            if (hostname == null || certificates == null || certificates.length == 0) {
                return false;
            }
            X509Certificate certificate = certificates[0];
            Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
            if (altNames != null) {
                for (List<?> altName : altNames) {
                    // Each entry is [type, value]; type 2 is dNSName in X.509 GeneralName, so
                    // other types such as IP addresses are skipped.
                    if (altName.size() > 1 && Integer.valueOf(2).equals(altName.get(0))
                            && altName.get(1) instanceof String
                            && matchesHostname(hostname, (String) altName.get(1))) {
                        return true;
                    }
                }
            }
            for (String part : certificate.getSubjectX500Principal().getName().split(",")) {
                String attr = part.trim();
                if (attr.regionMatches(true, 0, "CN=", 0, 3)
                        && matchesHostname(hostname, attr.substring(3))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean matchesHostname(String hostname, String pattern) {
        String host = hostname.toLowerCase(Locale.US);
        String name = pattern.trim().toLowerCase(Locale.US);
        if (name.startsWith("*.")) {
            String suffix = name.substring(1);
            // The wildcard stands for exactly one label: with "*.b.c" the suffix is ".b.c" (4
            // chars); "a.b.c" has its first dot at 1 = 5-4 and matches, "x.a.b.c" has it at 1, not
            // 3, and fails, and "b.c" is too short.
            return host.length() > suffix.length() && host.endsWith(suffix)
                    && host.indexOf('.') == host.length() - suffix.length();
        }
        // Without a wildcard the names must be equal ignoring case, and an empty name never
        // matches.
        return !name.isEmpty() && host.equals(name);
    }

    private static class SingletonHolder {
        private static TrustAllX509HostnameVerifier hostnameVerifier = new TrustAllX509HostnameVerifier();
    }

    public static TrustAllX509HostnameVerifier getInstance() {
        return SingletonHolder.hostnameVerifier;
    }
}
