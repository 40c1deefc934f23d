package com.mm.android.care.common.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description: AES ECB 加密解密
 */
public class Aes128ECB {


    /**
     * 加密<br>
     *
     * @param content 加密字符串
     * @param key     钥匙 长度16
     * @return 加密后的数据
     * @throws Exception 加密异常。
     */
    public static byte[] encrypt(String content, String key) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(content.getBytes("UTF-8"));
    }


    /**
     * @param sKey        秘钥   长度16位
     * @param cryptedData 加密后的数据。
     * @return 解密后的数据。
     * @throws Exception 解密异常。
     * @description: 解密  sKey  密钥  cryptedData：加密后的数据。 [参数说明]
     */
    public static byte[] decrypt(byte[] cryptedData, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sKey.getBytes("UTF-8"), "AES"));
        return cipher.doFinal(cryptedData);
    }


    /**
     * @description: 获取AES算法的密钥值（密钥值为16位XOR取值）。
     */
    public static byte[] getFinalKey(String key) {
        byte[] finalKey = new byte[16];
        try {
            byte[] keys = key.getBytes("UTF-8");
            int i = 0;
            for (byte temp : keys) {
                finalKey[i % 16] = (byte) (finalKey[i % 16] ^ temp);
                i++;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return finalKey;
    }

}
