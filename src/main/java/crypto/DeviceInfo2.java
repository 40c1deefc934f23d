package crypto;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.care.common.utils.Aes256Utiles;

/**
 * Keeps secrets of this phone's user (such as the gesture password) encrypted with the app's AES
 * seed. An empty text stays empty, meaning nothing is stored.
 */
public class DeviceInfo2 {

    public static String encrypt(Context context, String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Aes256Utiles.instance().init(context.getApplicationContext());
        return Aes256Utiles.encrypt(Aes256Utiles.aesSeed, text);
    }

    public static String decrypt(Context context, String cipherHex) throws Exception {
        if (TextUtils.isEmpty(cipherHex)) {
            return "";
        }
        Aes256Utiles.instance().init(context.getApplicationContext());
        return Aes256Utiles.decrypt(Aes256Utiles.aesSeed, cipherHex);
    }
}
