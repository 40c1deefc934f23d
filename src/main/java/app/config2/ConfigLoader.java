/*
 * Loads encrypted configuration from a raw Android resource, decrypts it with ConfigCipher and
 * pushes the values into static fields of other classes. loadConfig treats the plaintext as JSON
 * for PropertyData and sets database connection defaults. loadConfigString treats it as
 * "key=value" entries joined by "::" and assigns login, P2P, OpenAPI and AES settings. Those
 * static fields are the only state shared with the rest of the app. When one field is written by
 * several entries, the last entry in the text wins.
 */
package app.config2;

import android.content.Context;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.PhoneDBVersionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.mm.android.mobilecommon.entity.PropertyData;

public class ConfigLoader
{
    /**
     * Returns the MD5 digest as 32 lowercase hex digits. If UTF-8 were unavailable the digest
     * stays empty and the result is "".
     */
    public static String md5Hex(String str)
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] digest = new byte[0];
            try
            {
                digest = md5.digest(str.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            StringBuffer hexString = new StringBuffer();
            for (byte aDigest : digest)
            {
                String hex = Integer.toHexString(0xFF & aDigest);
                // Pads single-digit bytes so every byte gives two characters, e.g. 0x0a becomes
                // "0a" instead of "a".
                if (hex.length() == 1)
                {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }


    private static void applyConfigEntries(String configStr)
    {
        // Entries split on "::", then each on "=". A value containing "=" keeps only the text
        // before its second "=", e.g. "K=ab=c" gives "ab". An entry with no "=" throws when kv[1]
        // is read, stopping the loop with earlier entries already applied. Unknown keys are
        // ignored.
        String[] configEntries = configStr.split("::");

        for (int i = 0; i < configEntries.length; i++)
        {
            String[] kv = configEntries[i].split("=");
            // Values may be secrets, so only the key is logged
            LogHelper.d("blue", "key = " + kv[0], null);

            if (kv[0].equals("P2P_STRATEGY"))
            {
                LoginModule.P2P_STRATEGY = kv[1];
            }
            else if (kv[0].equals("P2P_SERVER_CHINA"))
            {
                LoginModule.P2P_SERVER_CHINA = kv[1];
            }
            else if (kv[0].equals("P2P_SERVER_OVERSEAS"))
            {
                LoginModule.P2P_SERVER_OVERSEAS = kv[1];
            }
            else if (kv[0].equals("P2PURL"))
            {
                LoginModule.P2PURL = kv[1];
            }
            else if (kv[0].equals("P2PURL_OVERSEAS"))
            {
                LoginModule.P2PURL_OVERSEAS = kv[1];
            }
            else if (kv[0].equals("DH_APP_SERVICE"))
            {
                // Sets both ADDR and SERVICE, while DH_APP_SERVICE_TEST below sets only SERVICE.
                LoginModule.DH_APP_SERVICE_ADDR = LoginModule.DH_APP_SERVICE = kv[1];
            }
            else if (kv[0].equals("DH_APP_SERVICE_PORT"))
            {
                // Integer.valueOf throws NumberFormatException on a non-numeric port, which aborts
                // the remaining entries.
                LoginModule.DH_APP_SERVICE_PORT = Integer.valueOf(kv[1]);
            }
            else if (kv[0].equals("DAHUAURL"))
            {
                LoginModule.DAHUAURL = kv[1];
            }
            else if (kv[0].equals("QUICKURL"))
            {
                LoginModule.QUICKURL = kv[1];
            }
            else if (kv[0].equals("P2P_SERVER_PWD"))
            {
                LoginModule.P2P_SERVER_PWD = kv[1];
            }
            else if (kv[0].equals("P2P_PORT"))
            {
                LoginModule.P2P_PORT = Integer.valueOf(kv[1]);
            }
            else if (kv[0].equals("P2P_SERVER_OVERSEAS_TU"))
            {
                LoginModule.P2P_SERVER_OVERSEAS_TU = kv[1];
            }
            else if (kv[0].equals("P2P_AK"))
            {
                // The literal value "None" is stored as an empty access key.
                LoginModule.P2P_AK = kv[1].equals("None") ? "" : kv[1];
            }
            else if (kv[0].equals("P2P_SK"))
            {
                LoginModule.P2P_SK = kv[1];
            }
            else if (kv[0].equals("P2P_AK_OVERSEA"))
            {
                LoginModule.P2P_AK_OVERSEA = kv[1];
            }
            else if (kv[0].equals("P2P_SK_OVERSEA"))
            {
                LoginModule.P2P_SK_OVERSEA = kv[1];
            }
            else if (kv[0].equals("APPID"))
            {
                LoginModule.APP_ID = kv[1];
            }
            else if (kv[0].equals("REQUEST_AK"))
            {
                LoginModule.REQUEST_AK = kv[1];
            }
            else if (kv[0].equals("REQUEST_SK"))
            {
                LoginModule.REQUEST_SK = kv[1];
            }
            else if (kv[0].equals("OPENAPIAPPID"))
            {
                LoginModule.OPENAPI_APPID = kv[1];
            }
            else if (kv[0].equals("OPENAPIAPPSECRET"))
            {
                LoginModule.OPENAPI_APPSECRET = kv[1];
            }
            else if (kv[0].equals("DMSS_HW_ID"))
            {
                // Each of the three *_HW_ID keys applies only to the app variant its provider
                // check selects; otherwise the value is dropped.
                if (ProviderManager.getDMSSLocalDataProvider().isDMSS())
                {
                    OEMMoudle.instance().setHuaweiID(kv[1]);
                }
            }
            else if (kv[0].equals("DMSSHD_HW_ID"))
            {
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad())
                {
                    OEMMoudle.instance().setHuaweiID(kv[1]);
                }
            }
            else if (kv[0].equals("EASYVIEW_HW_ID"))
            {
                if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerPlus())
                {
                    OEMMoudle.instance().setHuaweiID(kv[1]);
                }
            } else if (kv[0].equals("P2P_SERVER_OVERSEAS_TEST")) {
                LoginModule.P2P_SERVER_OVERSEAS = kv[1];
            } else if (kv[0].equals("P2PURL_OVERSEAS_TEST")) {
                LoginModule.P2PURL_OVERSEAS = kv[1];
            } else if (kv[0].equals("DH_APP_SERVICE_TEST")) {
                LoginModule.DH_APP_SERVICE = kv[1];
            } else if (kv[0].equals("P2P_AK_OVERSEA_TEST")) {
                LoginModule.P2P_AK_OVERSEA = kv[1];
            } else if (kv[0].equals("P2P_SK_OVERSEA_TEST")) {
                LoginModule.P2P_SK_OVERSEA = kv[1];
            } else if (kv[0].equals("OPENAPIAPPID_TEST")) {
                LoginModule.OPENAPI_APPID_TEST = kv[1];
            } else if (kv[0].equals("OPENAPIAPPSECRET_TEST")) {
                LoginModule.OPENAPI_APPSECRET_TEST = kv[1];
            } else if (kv[0].equals("OPENAPIAPPID_DEV")) {
                LoginModule.OPENAPI_APPID_DEV = kv[1];
            } else if (kv[0].equals("OPENAPIAPPSECRET_DEV")) {
                LoginModule.OPENAPI_APPSECRET_DEV = kv[1];
            } else if (kv[0].equals("OPENAPIAPPID_E2E")) {
                LoginModule.OPENAPI_APPID_E2E = kv[1];
            } else if (kv[0].equals("OPENAPIAPPSECRET_E2E")) {
                LoginModule.OPENAPI_APPSECRET_E2E = kv[1];
            } else if ("P2P_DAHUA_PAAS_SERVER".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PASS_SERVER = kv[1];
            } else if ("P2P_DAHUA_PAAS_AK".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PAAS_AK = kv[1];
            } else if ("P2P_DAHUA_PAAS_SK".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PAAS_SK = kv[1];
            } else if ("P2P_DAHUA_PAAS_SERVER_TEST".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PASS_SERVER_TEST = kv[1];
            } else if ("P2P_DAHUA_PAAS_AK_TEST".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PAAS_AK_TEST = kv[1];
            } else if ("P2P_DAHUA_PAAS_SK_TEST".equals(kv[0])) {
                LoginModule.P2P_DAHUA_PAAS_SK_TEST = kv[1];
            } else if ("AES_SEED".equals(kv[0])) {
                Aes256Utiles.aesSeed = kv[1];
            } else if ("AES_IV_KEY".equals(kv[0])) {
                Aes256Utiles.aesIvKey = kv[1];
            }
        }
    }

    public static void loadConfig(Context context, int resourceId)
    {
        InputStream inputSteam = context.getResources().openRawResource(resourceId);

        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputSteam, "utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            try
            {
                // Lines are rejoined with '\n', so the hex text passed to decrypt ends with a
                // newline.
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line).append('\n');
                }
            }
            catch (IOException e)
            {
                // A read error is only logged, and whatever was read so far is still decrypted.
                e.printStackTrace();
            }
            finally
            {
                // Closes the readers even if reading failed; the underlying stream is closed
                // through them.
                reader.close();
                inputStreamReader.close();
            }
            // decrypt yields "" on failure. If JSON parsing then produces null, applyDbConfig
            // throws and the outer catch logs it.
            String result = ConfigCipher.decrypt(context, sb.toString());
            PropertyData tmp = Gsoner.getInstance().fromJson(result, PropertyData.class);
            applyDbConfig(tmp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String loadConfigString(Context context, int resourceId)
    {
        InputStream inputSteam = context.getResources().openRawResource(resourceId);

        try
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputSteam, "utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            try
            {
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line).append('\n');
                }
            }
            catch (IOException e)
            {
                // Unlike loadConfig, a read error returns null here, after the finally block has
                // closed the readers.
                return null;
            }
            finally
            {
                reader.close();
                inputStreamReader.close();
            }
            String result = ConfigCipher.decrypt(context, sb.toString());
            // Entries are applied before the plaintext is returned, so callers get the decrypted
            // text with its secret values included.
            applyConfigEntries(result);
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any other failure, including a malformed entry inside applyConfigEntries, yields ""
        // after some fields may already have been set.
        return "";
    }

    /**
     * Copies six address, port and credential values into PhoneDBVersionManager; a null config
     * throws NullPointerException.
     */
    private static void applyDbConfig(PropertyData config){
        PhoneDBVersionManager.OLD_IP=config.getOldIp();
        PhoneDBVersionManager.OLD_PORT=config.getOldPort();
        PhoneDBVersionManager.NEW_IP=config.getNewIp();
        PhoneDBVersionManager.NEW_PORT=config.getNewPort();
        PhoneDBVersionManager.DEFAULT_USER_NAME=config.getDefaultUserName();
        PhoneDBVersionManager.DEFAULT_PASSWORD=config.getDefaultPassword();
    }
}
