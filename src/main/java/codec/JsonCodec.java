package codec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

/**
 * The device card's codec: the devices that a card or a device label carries, with the password
 * that the user set for it (empty for none), as one JSON text for the QR code.
 */
public class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();
    private final Gson gson = new Gson();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public String encode(List<Device> devices, String password) {
        JsonObject card = new JsonObject();
        card.add("devices", gson.toJsonTree(devices));
        card.addProperty("password", password);
        return gson.toJson(card);
    }
}
