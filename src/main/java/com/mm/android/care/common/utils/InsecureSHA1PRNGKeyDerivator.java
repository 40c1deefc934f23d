package com.mm.android.care.common.utils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed the way a seeded SHA-1 generator does: the same seed always gives
 * the same key. Block i is SHA-1(seed, i), and the blocks are joined until the key size is reached.
 * It is called insecure because the seed alone decides the key, with no salt or iterations.
 */
public final class InsecureSHA1PRNGKeyDerivator {

    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] key = new byte[keySizeInBytes];
        int offset = 0;
        for (int block = 0; offset < keySizeInBytes; block++) {
            sha1.update(seed);
            byte[] digest = sha1.digest(ByteBuffer.allocate(4).putInt(block).array());
            int n = Math.min(digest.length, keySizeInBytes - offset);
            System.arraycopy(digest, 0, key, offset, n);
            offset += n;
        }
        return key;
    }
}
