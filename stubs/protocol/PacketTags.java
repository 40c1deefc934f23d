// Stand-in for the Bluetooth device's advertisement format (a device: not rebuilt; its own tag values are not in this project).
package protocol;

/**
 * Markers of the device's Bluetooth advertisement, as BluetoothHelper parses it. HEADER is the
 * advertising data type of the complete local name (0x09), the block that carries the device type.
 * The field tags of the manufacturer block are the device's own format, which this project does
 * not hold: the values below stand in for it (one distinct byte a field), so a device stand-in can
 * advertise in this form.
 */
public final class PacketTags {
    public static final byte HEADER = 0x09;
    public static final byte BYTE_TAG = 0x01;
    public static final byte FLAGS_TAG = 0x02;
    public static final byte INT_TAG = 0x03;
    public static final byte BOOL_TAG = 0x04;
    public static final byte LONG_TAG = 0x05;

    private PacketTags() {
    }
}
