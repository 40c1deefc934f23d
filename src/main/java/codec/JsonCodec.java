package codec;

import com.mm.android.care.common.utils.Base64Utils;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.StringUtility;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The device card's codec: the devices that a card or a device label carries, in the form that the
 * card's reader (app.devicehelper.DeviceImporter) reads: Base64 of the compressed JSON array of the
 * devices, and under a password (non-empty) "DMSS:" + the password's MD5 + ":" + that Base64.
 */
public class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public String encode(List<Device> devices, String password) {
        JSONArray array = new JSONArray();
        for (Device device : devices) {
            array.put(StringUtility.deviceToJsonObject(device));
        }
        try {
            String card = Base64Utils.encode(StringUtility.compress(array.toString().getBytes(StandardCharsets.UTF_8)));
            return password == null || password.isEmpty() ? card : "DMSS:" + MD5Utility.getMD5(password) + ":" + card;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
