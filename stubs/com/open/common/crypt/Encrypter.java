// Stand-in for the open SDK's native key derivation com.open.common.crypt.Encrypter (outside code, not served):
// derives the stream key of a device in native code; a plain stand-in: it derives nothing, so every computeSecretKey
// fails (false) and callers fall back to playing without the derived key.
package com.open.common.crypt;

public class Encrypter {
    private boolean initialized;

    public void initEncrypter(int mode) { initialized = true; }

    public boolean computeSecretKey(String key, byte[] out, int[] outLength) { return false; }

    public void destroyEncrypter() { initialized = false; }
}
