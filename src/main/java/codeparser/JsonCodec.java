package codeparser;

import app.devicehelper.DeviceImporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a scanned device card code for the device QR scanner: the devices it carries go into the
 * device list through {@link DeviceImporter}, whose map the scanner reads (key 0: the devices added,
 * -1: those already there, -99: a card under a password, which the card password page imports).
 * A code that the importer cannot read (its -100) comes back under -11, the scanner's "failed".
 */
public class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    public HashMap<Integer, List<Integer>> parseScanResult(String result, int scanModuleType) {
        HashMap<Integer, List<Integer>> resultMap = DeviceImporter.getInstance().importDevices(result);
        if (resultMap.containsKey(-100)) {
            resultMap.put(-11, new ArrayList<>());
        }
        return resultMap;
    }
}
