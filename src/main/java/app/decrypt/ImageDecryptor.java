/*
 * Fetches an image over HTTP GET, decrypts the bytes with LCOpenSDK_Utils.decryptPic and decodes
 * the result into a Bitmap. The two loaders share downloadBytes and decodeBitmap. One decrypts
 * with the credential pair from CryptoKeys through decryptWithKeys, the other with a single caller
 * key through decryptWithKey. Both decrypt helpers size the output buffer to the input, retry once
 * with double that size when the SDK reports the buffer too small, and return null on any other
 * result. A null from any stage ends the chain, so the loaders return null instead of a Bitmap.
 */
package app.decrypt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.open.opensdk.LCOpenSDK_Crypter;
import com.open.opensdk.LCOpenSDK_Utils;

import logger2.NorveBexLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DESCRIPTION: 加密图片加载，解密图片等
 */
public class ImageDecryptor {

    // 将字节缓冲转换为Bitmap对象
    private static Bitmap decodeBitmap(byte[] picByte) {
        // 在decode的时候 设置缩放比例
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, with no downscaling.
        localOptions.inSampleSize = 1;
        ByteArrayInputStream inStream = new ByteArrayInputStream(picByte);
        // The soft reference is read back at once, so the caller holds the bitmap strongly;
        // undecodable bytes make decodeStream return null, and that null is passed on.
        SoftReference<Bitmap> softRef = new SoftReference<>(
                BitmapFactory.decodeStream(inStream, null, localOptions));
        Bitmap bitmap = softRef.get();
        try {
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 解密数据
    private static byte[] decryptWithKey(byte[] srcData, String key) {
        // 解密图片
        byte[] outData = null;
        // len[0] tells decryptPic the capacity of outData, which starts at the source length; for
        // example, 50,000 encrypted bytes get a 50,000-byte buffer.
        int[] len = new int[2];
        len[0] = srcData.length;
        len[1] = 0;
        outData = new byte[len[0]];
        int ret;

        ret = LCOpenSDK_Utils.decryptPic(srcData, srcData.length, key, outData, len);
        // On success the whole buffer is returned at its allocated length, and BitmapFactory reads
        // the image from its start.
        if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            return outData;
        } else if (ret == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH){
            // 分配足够大小的内存，再解密一次
            len = new int[2];
            // Only one retry is made, at twice the first capacity, for example 50,000 to 100,000
            // bytes; any failure on the retry returns null.
            len[0] = outData.length * 2;
            len[1] = 0;
            outData = new byte[len[0]];
            ret = LCOpenSDK_Utils.decryptPic(srcData, srcData.length, key, outData, len);

            if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                return outData;
            } else {
                return null;
            }
        }
        // Any other result code from the first attempt means failure, with no retry.
        return null;
    }

    /**
     * Same buffer and retry scheme as decryptWithKey, but it calls the decryptPic overload that
     * takes ak in three argument positions followed by sk; it is public, so raw bytes can be
     * decrypted without a download.
     */
    public static byte[] decryptWithKeys(byte[] srcData, String ak, String sk) {
        // 解密图片
        byte[] outData;
        int[] len = new int[2];
        len[0] = srcData.length;
        len[1] = 0;
        outData = new byte[len[0]];
        int ret;

        ret = LCOpenSDK_Utils.decryptPic(srcData, srcData.length, ak, ak, ak, sk, outData, len);
        if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
            return outData;
        } else if (ret == LCOpenSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH){
            // 分配足够大小的内存，再解密一次
            len = new int[2];
            len[0] = outData.length * 2;
            len[1] = 0;
            outData = new byte[len[0]];
            ret = LCOpenSDK_Utils.decryptPic(srcData, srcData.length, ak, ak, ak, sk, outData, len);

            if (ret == LCOpenSDK_Crypter.DECRYPT_SUCCESS) {
                return outData;
            } else {
                return null;
            }
        }
        return null;
    }

    // 根据网址读取图片并解密，返回Bitmap
    public static Bitmap loadDecryptedBitmap(String url) {
        // A null URL returns before any connection is opened.
        if (null == url) {
            return null;
        }
        byte[] data = downloadBytes(url);
        if (null != data) {
            // The CryptoKeys key goes in as ak and the iv as sk.
            byte[] bytes = decryptWithKeys(data, CryptoKeys.getKey(), CryptoKeys.getIv());
            return bytes != null ? decodeBitmap(bytes) : null;
        }
        return null;
    }

    // 根据网址读取图片并解密，返回Bitmap
    public static Bitmap loadDecryptedBitmapWithKey(String url, String key) {
        if (null == url) {
            return null;
        }
        byte[] data = downloadBytes(url);
        if (null != data) {
            // The caller's key is passed straight to the single-key decryptPic overload.
            byte[] bytes = decryptWithKey(data, key);
            return bytes != null ? decodeBitmap(bytes) : null;
        }
        return null;
    }

    // 根据网址读取图片数据，支持流模式，每次最多读mTrunkSize个字节的数据
    private static byte[] downloadBytes(String imgUrl) {
        // Returns the full response body only for status 200; any other status is logged and
        // yields null, and any exception is printed and yields null.
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(imgUrl);
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setRequestMethod("GET");
            // Connect and read each time out after 10 seconds, and a timeout ends in the catch
            // with a null result.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            int code = conn.getResponseCode();
            if (code == 200) {
                inputStream = conn.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                // The 2 MiB buffer only bounds each read; the whole body still builds up in memory
                // in outStream.
                int mTrunkSize = 1024 * 1024 * 2;
                byte[] buffer = new byte[mTrunkSize];
                int len;
                // 获得图片资源
                while ((len = inputStream.read(buffer)) != -1) {
                    // 写入输出流
                    outStream.write(buffer, 0, len);
                }
                // The finally block closes the stream again and disconnects on every path,
                // including non-200 responses and exceptions.
                inputStream.close();
                return outStream.toByteArray();
            } else {
                NorveBexLogger.instance.debug("DecryptPreviewUtil", "startDownPic code: " + code + " url:" + imgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
