/*
 * Rebuilds the expected request signature with a local MD5 helper and compares it with
 * SaasApiRequest's result. It also checks the headers that SaasApiRequestEx.sign returns. The
 * cases set static TelberenClientEnvironment values, and the header case restores its three values
 * in finally.
 */
package com.telberen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The cloud client's request signature: MD5 over the timestamp, nonce, body digest and sign key. */
public class SaasApiRequestTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as positive, and %032x puts back the leading zeros that
        // BigInteger drops, giving 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signCoversTimestampNonceBodyAndKey() throws Exception {
        TelberenClientEnvironment.setCosSignKey("k1");
        String body = "{\"a\":1}";
        String sign = SaasApiRequest.getRequestSign(body, "1700000000", "n0");
        // The signed string is the timestamp, the nonce, the MD5 of the body and the key, joined
        // as query-style pairs in that order.
        assertEquals(md5("timestamp=1700000000&nonce=n0&body=" + md5(body) + "&key=k1"), sign);

        TelberenClientEnvironment.setCosSignKey("k2");
        assertNotEquals(sign, SaasApiRequest.getRequestSign(body, "1700000000", "n0"));
        // Only the body differs from the first call, so the body digest is part of what is signed.
        assertNotEquals(sign, SaasApiRequest.getRequestSign("{\"a\":2}", "1700000000", "n0"));
    }

    @Test
    public void deviceTokenGoesOutAsItsOwnAuthorizationHeader() {
        TelberenClientEnvironment.setCosRequestVersion("v1");
        TelberenClientEnvironment.setDolynkDeviceId("dev1");
        TelberenClientEnvironment.setDolynkToken("tok1");
        try {
            SaasApiRequestEx request = new SaasApiRequestEx();
            request.setBody("{}");
            request.setContentType("application/json");
            // The three trailing nulls leave those inputs unset; the headers come back as one
            // string.
            String headers = request.sign("/gateway/x", "POST", "u1", "secret", null, null, null);
            // Split on CRLF so each header is matched as a whole line.
            List<String> lines = Arrays.asList(headers.split("\r\n"));
            assertTrue(headers, lines.contains("cos-request-version: v1"));
            // The device token is sent as the Authorization value as it is, with no prefix.
            assertTrue(headers, lines.contains("Authorization: tok1"));
        } finally {
            // Runs even when an assertion fails.
            TelberenClientEnvironment.setCosRequestVersion("");
            TelberenClientEnvironment.setDolynkDeviceId("");
            TelberenClientEnvironment.setDolynkToken("");
        }
    }
}
