/*
 * Discovers nearby devices over Bluetooth LE and runs multi-step request sequences against one
 * device at a time. Scan results carrying manufacturer id 0x4844 are decoded from their raw
 * advertising bytes into DHBluetoothDevice objects. Each decoded device gets a fresh RSA key pair,
 * is cached by MAC address and is reported through the ScanListener. Each of the seven connection
 * operations starts its own thread that connects, waits for descriptorsWritten, sends the public
 * key unencrypted and waits for a session key and IV. It then sends AES-encrypted request packets
 * built by the post methods and polls fields of the device object such as secureCode or
 * permissionGranted, each wait bounded by waitForCondition, with the outcome passed to a callback
 * from a finally block.
 */
package com.elvetor.chb.bluetoothhelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import callback.ActivationInfoCallback;
import callback.CheckPermissionCallback;
import callback.ConnectCallback;
import callback.FetchScAndAuthCallback;
import callback.FetchScCallback;
import callback.InitDeviceCallback;
import protocol.PacketTags;
import callback.ScanListener;
import callback.SoftApCallback;
import protocol.CryptoUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that is also its own ScanCallback, so startScan and stopScan pass this same object to
 * the platform scanner and scan results arrive in onScanResult and onScanFailed below.
 */
public class BluetoothHelper extends ScanCallback {
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance always
     * returns this one object, and setUp must be called on it before scanning.
     */
    private static final BluetoothHelper instance = new BluetoothHelper();
    private final String TAG = "DHBluetoothHelper";
    /**
     * Devices found by scanning, keyed by the MAC string from the scan result; writes go through
     * the synchronized addDevice and clearDevices, and a MAC already present is never replaced by
     * a later result.
     */
    public HashMap<String, DHBluetoothDevice> devices = new HashMap<String, DHBluetoothDevice>();
    /**
     * Set only by setUp; these stay null until setUp runs, and leScanner also stays unset when the
     * adapter is missing.
     */
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    /**
     * Listener for the current scan; stopScan sets it to null, and the scan callbacks copy it into
     * a local before use because another thread can change it between the null check and the call.
     */
    private ScanListener scanListener;

    private BluetoothHelper() {
    }

    /**
     * Looks up the adapter and LE scanner from the system service. A disabled adapter is only
     * logged and the scanner is still fetched; when the adapter is missing the method returns
     * early and leScanner keeps its previous value, so a later startScan reports failure.
     */
    public void setUp(Context context) {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.d(TAG, "[DHBluetoothHelper] [setUP] Device doesn't support Bluetooth");
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "[DHBluetoothHelper] [setUP] bluetoothAdapter isEnabled true");
        } else {
            Log.e(TAG, "[DHBluetoothHelper] [setUP] bluetoothAdapter isEnabled false");
        }
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
    }

    /**
     * Starts an unfiltered low-latency scan with this object as callback; filtering by
     * manufacturer id happens in onScanResult. When setUp has not produced a scanner or Bluetooth
     * is off, the listener is told at once, on the caller's thread, with error code -1 and no scan
     * starts. The listener is stored before that check, so results and failures go to the most
     * recent caller.
     */
    @RequiresPermission("android.permission.BLUETOOTH_SCAN")
    public synchronized void startScan(@NonNull ScanListener listener) {
        scanListener = listener;
        if (leScanner == null
                || bluetoothAdapter == null
                || !bluetoothAdapter.isEnabled()) {
            scanListener.onScanFailed(-1);
            return;
        }
        leScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
    }

    /**
     * Clears the listener before stopping, so a result delivered after this call is dropped in
     * onScanResult rather than reported. The platform stop is only attempted while the adapter is
     * present and enabled.
     */
    @RequiresPermission("android.permission.BLUETOOTH_SCAN")
    public synchronized void stopScan() {
        scanListener = null;
        if (leScanner != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            leScanner.stopScan(this);
        }
    }

    /**
     * 通用等待条件方法
     * @param timeoutSeconds 超时时间（秒）
     * @param condition 等待条件
     * @return true 表示条件满足，false 表示超时或异常
     */
    private boolean waitForCondition(long timeoutSeconds, Callable<Boolean> condition) {
        // Polls the condition every 100 ms on a fresh single-thread executor and blocks the
        // calling thread until it holds or timeoutSeconds pass; every flow calls it from its own
        // worker thread. The flag named timedOut holds true once the condition was seen. That ends
        // the poll loop after the current sleep and releases the latch, so success is reported up
        // to about 100 ms after it happens. If the condition throws, the loop stops with the flag
        // still false and the result is false.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean timedOut = new AtomicBoolean(false);

        executor.submit(() -> {
            try {
                while (!timedOut.get()) {
                    if (condition.call()) {
                        timedOut.set(true); // Signal completion
                    }
                    Thread.sleep(100); // Polling interval
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                latch.countDown();
            }
        });

        // A timeout sets the flag false and returns false; shutdownNow in the finally block
        // interrupts the poller, whose sleep then throws and ends its loop. An interrupt of the
        // waiting thread, including one already pending on entry, also returns false at once.
        try {
            // Wait for either the condition or a timeout
            boolean completed = latch.await(timeoutSeconds, TimeUnit.SECONDS);
            if (!completed) {
                timedOut.set(false); // Timeout occurred
                return false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            executor.shutdownNow();
        }

        // Reached only when the poll loop ended in time: true when the condition was met, false
        // when the condition threw.
        return timedOut.get();
    }

    /**
     * 检查设备权限
     * 请求码 0507
     */
    private void postCheckDevicePermission(@NonNull DHBluetoothDevice device) {
        // Builds opcode 05 07 and a length byte, then the fixed username "admin" zero-padded to 32
        // bytes and device.pin padded or cut to 64 bytes; the length byte is 32 + 64 = 96. The pin
        // is read from the device object, which is why checkPermission and fetchScAndAuth assign
        // device.pin just before calling. It is sent encrypted, so the session key must already
        // exist.
        Log.d(TAG, "[DHBluetoothHelper] [postCheckDevicePermissionPacket] " + device.toString());
        byte[] username = String.valueOf("admin").getBytes(StandardCharsets.UTF_8);
        username = Arrays.copyOf(username, 32);
        byte[] password = device.pin.getBytes(StandardCharsets.UTF_8);
        password = Arrays.copyOf(password, 64);
        byte length = (byte) (username.length + password.length);
        // Fixed 1024-byte buffer; only the bytes written so far, up to position(), are copied out
        // after rewind, here 2 + 1 + 96 = 99.
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put(new byte[]{0x05, 0x07});
        buffer.put(length);
        buffer.put(username);
        buffer.put(password);
        byte[] packet = new byte[buffer.position()];
        buffer.rewind();
        buffer.get(packet);
        sendPacket(device, packet, true);
    }

    /**
     * 获取设备信息
     * 请求码 010f
     */
    private void postGetDeviceInfo(@NonNull DHBluetoothDevice device) {
        Log.d(TAG, "[DHBluetoothHelper] [postGetDeviceInfoPacket] " + device.toString());
        // A request with no payload: two opcode bytes and a zero length byte, three bytes before
        // encoding; postGetSC and postGetSN use the same shape with their own opcodes.
        byte[] packetHeader = new byte[]{0x01, 0x0f};
        byte[] packetLength = new byte[]{0x00};
        byte[] packetData = new byte[packetHeader.length + packetLength.length];
        System.arraycopy(packetHeader, 0, packetData, 0, packetHeader.length);
        System.arraycopy(packetLength, 0, packetData, packetHeader.length, packetLength.length);
        sendPacket(device, packetData, true);
    }

    /**
     * 获取 SC
     * 请求码 0505
     */
    private void postGetSC(@NonNull DHBluetoothDevice device) {
        // Opcode 05 05 with no payload; the flows then wait for device.secureCode to become
        // non-null, so an empty reply string also ends the wait.
        Log.d(TAG, "[DHBluetoothHelper] [postGetSCPacket] " + device.toString());
        byte[] packetHeader = new byte[]{0x05, 0x05};
        byte[] packetLength = new byte[]{0x00};
        byte[] packetData = new byte[packetHeader.length + packetLength.length];
        System.arraycopy(packetHeader, 0, packetData, 0, packetHeader.length);
        System.arraycopy(packetLength, 0, packetData, packetHeader.length, packetLength.length);
        sendPacket(device, packetData, true);
    }

    /**
     * 获取 SN
     * 请求码 010e
     */
    private void postGetSN(@NonNull DHBluetoothDevice device) {
        // Opcode 01 0e with no payload; configureWifi sends it only when device.snNumber is empty
        // and then waits for snNumber to become non-null.
        Log.d(TAG, "[DHBluetoothHelper] [postGetSNPacket] " + device.toString());
        byte[] packetHeader = new byte[]{0x01, 0x0e};
        byte[] packetLength = new byte[]{0x00};
        byte[] packetData = new byte[packetHeader.length + packetLength.length];
        System.arraycopy(packetHeader, 0, packetData, 0, packetHeader.length);
        System.arraycopy(packetLength, 0, packetData, packetHeader.length, packetLength.length);
        sendPacket(device, packetData, true);
    }

    /**
     * 设备初始化
     * 请求码 050d
     */
    private void postInitDevice(@NonNull DHBluetoothDevice device, @NonNull String mac, @NonNull String userName, @NonNull String password, @Nullable String token, @Nullable String encryptKey) {
        // Lays out five fixed-width fields after opcode 05 0d: MAC 18, user name 32, password 64,
        // token 20 and key 48 bytes. Arrays.copyOf cuts longer values and zero-pads shorter ones,
        // and a null token or key is handled like an empty one.
        Log.d(TAG, "[DHBluetoothHelper] [postInitDevicePacket] " + device.toString());
        byte[] header = {0x05, 0x0d};
        byte[] macBytes = Arrays.copyOf(mac.getBytes(StandardCharsets.UTF_8), 18);
        byte[] nameBytes = Arrays.copyOf(userName.getBytes(StandardCharsets.UTF_8), 32);
        byte[] passwordBytes = Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 64);
        byte[] tokenBytes = Arrays.copyOf((token == null ? "" : token ).getBytes(StandardCharsets.UTF_8), 20);
        byte[] keyBytes = Arrays.copyOf((encryptKey == null ? "" : encryptKey ).getBytes(StandardCharsets.UTF_8), 48);
        // The fields total 18 + 32 + 64 + 20 + 48 = 182, which exceeds a signed byte; the cast
        // stores 0xB6, which reads back as 182 only when taken as unsigned.
        byte length = (byte) (macBytes.length + nameBytes.length + passwordBytes.length + tokenBytes.length + keyBytes.length);
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put(header);
        buffer.put(length);
        buffer.put(macBytes);
        buffer.put(nameBytes);
        buffer.put(passwordBytes);
        buffer.put(tokenBytes);
        buffer.put(keyBytes);
        byte[] packet = new byte[buffer.position()];
        buffer.rewind();
        buffer.get(packet);
        sendPacket(device, packet, true);
    }

    /**
     * 客户端发送公钥
     * 请求码 000c
     */
    private void postPublicKey(@NonNull DHBluetoothDevice device) {
        // Sends the public key bytes made by generateKeyPair at scan time, after opcode 00 0c and
        // a one-byte length. It goes out unencrypted because no session key exists yet; every flow
        // waits for sessionKey and sessionIv after this and only then sends encrypted packets. For
        // example, a 128-byte key gives a length of (byte) 128, stored as 0x80.
        Log.d(TAG, "[DHBluetoothHelper] [postPublicKeyPacket] " + device.toString());
        byte[] rawData = device.rawData;
        ByteBuffer buffer = ByteBuffer.allocate(1024 + rawData.length);
        byte[] length = new byte[]{(byte) rawData.length};
        buffer.put(new byte[]{0x00, 0x0c});
        buffer.put(length);
        buffer.put(rawData);
        byte[] packet = new byte[buffer.position()];
        buffer.rewind();
        buffer.get(packet);
        sendPacket(device, packet, false);
    }

    /**
     * 打开或者关闭设备软AP
     * 请求码 050e
     */
    private void postSoftApControl(@NonNull DHBluetoothDevice device, boolean enable, @NonNull String userName, @NonNull String password) {
        // Unlike the other builders, the buffer is sized exactly to the fields, 2 + 1 + 1 + 32 +
        // 64 = 100 bytes, and is read back with flip. The fixed 0x61 sits where the others put
        // their length byte and equals 97, the size of the flag, name and password fields after
        // it.
        Log.d(TAG, "[DHBluetoothHelper] [postSoftAPControlPacket] enable=" + enable);
        // 请求码固定为 050e
        byte[] header = new byte[]{0x05, 0x0e};

        // 固定字段 61
        byte[] fixed = new byte[]{0x61};

        // 构建启用状态字段，1 表示开启，0 表示关闭
        byte[] enableFlag = new byte[]{(byte) (enable ? 0x01 : 0x00)};

        // 构建用户名字段，最大长度为 32 字节
        byte[] nameBytes = new byte[32];
        byte[] usernameData = userName.getBytes(StandardCharsets.UTF_8);
        // Copies at most 32 bytes into the zeroed array, so a longer UTF-8 name is cut, possibly
        // inside a multi-byte character, and a shorter one is zero-padded; the password below
        // follows the same rule with 64 bytes.
        System.arraycopy(usernameData, 0, nameBytes, 0, Math.min(usernameData.length, 32));

        // 构建密码字段，最大长度为 64 字节
        byte[] passwordBytes = new byte[64];
        byte[] passwordData = password.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(passwordData, 0, passwordBytes, 0, Math.min(passwordData.length, 64));

        ByteBuffer buffer = ByteBuffer.allocate(header.length + fixed.length + enableFlag.length + nameBytes.length + passwordBytes.length);
        buffer.put(header);
        buffer.put(fixed);
        buffer.put(enableFlag);
        buffer.put(nameBytes);
        buffer.put(passwordBytes);

        // 获取最终字节数组
        byte[] packet = new byte[buffer.position()];
        buffer.flip();
        buffer.get(packet);

        // 发送数据包
        sendPacket(device, packet, true);
    }

    /**
     * 同步时间
     * 请求码 0103
     */
    private void postUtcTime(@NonNull DHBluetoothDevice device) {
        // Sends opcode 01 03, a length byte of 8, and the current time as big-endian seconds.
        Log.d(TAG, "[DHBluetoothHelper] [postUTCTimePacket] " + device.toString());
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put(new byte[]{0x01, 0x03});
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // UTC has a zero offset at every instant, so offset is 0 and utcTime is simply
        // currentTimeMillis / 1000; for 1,700,000,000,123 ms the eight bytes encode 1,700,000,000.
        long offset = timeZone.getOffset(date.getTime()) / 1000;
        long utcTimeMillis = date.getTime() + (offset * 1000);
        long utcTime = utcTimeMillis / 1000;
        ByteBuffer utcBytes = ByteBuffer.allocate(8);
        utcBytes.order(ByteOrder.BIG_ENDIAN);
        utcBytes.putLong(utcTime);
        byte[] utcData = utcBytes.array();
        buffer.put((byte) utcData.length);
        buffer.put(utcData);
        byte[] packet = new byte[buffer.position()];
        buffer.rewind();
        buffer.get(packet);
        sendPacket(device, packet, true);
    }

    /**
     * 设置配网
     * 请求码 0501
     */
    private void postWifiConfig(@NonNull DHBluetoothDevice device, @NonNull String ssid, String password) {
        // Sends opcode 05 01, a length byte, the SSID padded or cut to 32 bytes, the password
        // padded or cut to 64 bytes and one trailing byte with value 10. The length 32 + 64 + 1 =
        // 97 counts that trailing byte through the including variable.
        Log.d(TAG, "[DHBluetoothHelper] [postWIFIConfigPacket] " + device.toString());
        byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 64);
        ssidBytes = Arrays.copyOf(ssidBytes, 32);
        byte including = 1;
        byte length = (byte) (ssidBytes.length + passwordBytes.length + including);
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        buffer.put(new byte[]{0x05, 0x01});
        buffer.put(length);
        buffer.put(ssidBytes);
        buffer.put(passwordBytes);
        buffer.put((byte) 10);
        byte[] packet = new byte[buffer.position()];
        buffer.rewind();
        buffer.get(packet);
        sendPacket(device, packet, true);
    }

    /**
     * Every request passes through here. CryptoUtils.encodePacket frames the raw request first;
     * when encrypted is true, the framed bytes are then AES-CBC encrypted with the device's
     * session key and IV. The same flag is passed on to sendPayload. Only postPublicKey passes
     * false.
     */
    private void sendPacket(@NonNull DHBluetoothDevice device, @NonNull byte[] input, boolean encrypted) {
        byte[] data = CryptoUtils.encodePacket(input);
        byte[] packet = data;
        if (encrypted) {
            packet = CryptoUtils.encrypt(data, device.sessionKey, device.sessionIv, "AES/CBC/PKCS5Padding");
        }
        device.sendPayload(packet, encrypted);
    }

    /**
     * Returns true only the first time a MAC is seen; onScanResult relies on that to notify the
     * listener once per device until clearDevices empties the map.
     */
    private synchronized boolean addDevice(DHBluetoothDevice device) {
        if (!devices.containsKey(device.mac)) {
            devices.put(device.mac, device);
            return true;
        }
        return false;
    }

    /**
     * Creates a 1024-bit RSA key pair and returns the public part under key 0 and the private
     * key's encoded bytes under key 1. When the hex of the encoded public key contains the
     * 14-character marker, only the 256 hex characters after it (270 - 14), that is 128 bytes, are
     * kept; otherwise the whole encoded key is returned. A NoSuchAlgorithmException reaches
     * onScanResult's catch and the device is dropped.
     */
    private Map<Integer, byte[]> generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        SecureRandom random = new SecureRandom();
        keyPairGenerator.initialize(1024, random);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        String pub = CryptoUtils.bytesToHexString(publicKey.getEncoded());
        if (pub.contains("30818902818100")) {
            int startIndex = pub.indexOf("30818902818100");
            int endIndex = startIndex + 270;
            pub = pub.substring(startIndex + "30818902818100".length(), endIndex);
        }
        CryptoUtils.bytesToHexString(privateKey.getEncoded());

        Map<Integer, byte[]> result = new HashMap<>();
        byte[] pubRaw = CryptoUtils.hexStringToBytes(pub);
        result.put(0, pubRaw);
        result.put(1, privateKey.getEncoded());
        return result;
    }


    public static BluetoothHelper getInstance() {
        return instance;
    }

    /**
     * Reads the first length-prefixed structure of the raw record: byte 0 is the count of bytes
     * that follow, read as unsigned 0 to 255 by going through its hex text. For 03 FF 44 48 it
     * returns FF 44 48. A length running past the array throws, which onScanResult catches.
     */
    private static byte[] readLengthPrefixed(byte[] data) {
        int length = Integer.parseInt(CryptoUtils.byteToHex(data[0]), 16);
        byte[] result = new byte[length];
        System.arraycopy(data, 1, result, 0, length);
        return result;
    }

    /**
     * Skips the first structure and reads the next one the same way: with a first length of 2, the
     * second length sits at index 3 and its bytes start at index 4.
     */
    private static byte[] readSecondSegment(byte[] data) {
        int firstSegmentLength = Integer.parseInt(CryptoUtils.byteToHex(data[0]), 16);
        int secondSegmentStart = firstSegmentLength + 1;
        int secondSegmentLength = Integer.parseInt(CryptoUtils.byteToHex(data[secondSegmentStart]), 16);
        byte[] result = new byte[secondSegmentLength];
        System.arraycopy(data, secondSegmentStart + 1, result, 0, secondSegmentLength);
        return result;
    }

    /**
     * Decodes the first two structures of the raw advertising record. The one that begins with
     * PacketTags.HEADER and is longer than five bytes supplies the device type text from index 5
     * on. The other must hold 0x44, 0x48 at indexes 1 and 2, the little-endian form of the 0x4844
     * id checked in onScanResult, and carries tagged fields. Returns null when either test fails.
     * A key pair is made for each accepted device so postPublicKey has rawData to send later.
     */
    private DHBluetoothDevice parseScanResult(ScanResult scanResult) throws Exception {
        byte[] manufacturerData = scanResult.getScanRecord().getBytes();
        byte[] firstSegment = readLengthPrefixed(manufacturerData);
        byte[] secondSegment = readSecondSegment(manufacturerData);
        DHBluetoothDevice device = new DHBluetoothDevice();
        byte[] data = null;
        byte[] bluetoothData = null;
        // 名称取自带名称标记的段，其余字段取自另一段
        if (PacketTags.HEADER == firstSegment[0] && firstSegment.length > 5) {
            data = new byte[firstSegment.length - 5];
            System.arraycopy(firstSegment, 5, data, 0, data.length);
            bluetoothData = secondSegment;
        } else if (PacketTags.HEADER == secondSegment[0] && secondSegment.length > 5) {
            data = new byte[secondSegment.length - 5];
            System.arraycopy(secondSegment, 5, data, 0, data.length);
            bluetoothData = firstSegment;
        }
        if (data == null) {
            return null;
        }
        device.deviceType = new String(data);
        // The MAC string set here becomes the key under which addDevice caches the device.
        device.mac = scanResult.getDevice().toString();
        device.scanResult = scanResult;
        if (0x44 == bluetoothData[1] && 0x48 == bluetoothData[2]) {
            // Tagged fields start at index 9. The loop bound keeps i + 1 inside the array, but the
            // two-byte and eight-byte values can reach past the end and throw, in which case
            // onScanResult's catch drops the whole result. Any byte that is not a known tag
            // advances the scan by one.
            int i = 9;
            // 从第9个字节开始扫描常用字段
            while (i < bluetoothData.length - 1) {
                if (bluetoothData[i] == PacketTags.BYTE_TAG) {
                    // Masked to 0 to 255, so 0xC8 yields the model string "200".
                    int ch = bluetoothData[i + 1] & 0xff;
                    device.deviceModel = "" + ch;
                    i += 2;
                } else if (bluetoothData[i] == PacketTags.FLAGS_TAG) {
                    // Bit layout of the flags byte: 0x02 isInit, 0x04 statusFlag2, 0x08 encrypted,
                    // bits 4 and 5 mtuSize, 0x40 statusFlag6. For 0x2A, isInit and encrypted are
                    // true, statusFlag2 and statusFlag6 false, and mtuSize is (0x2A >> 4) & 3 = 2.
                    // The sign of ch does not matter, since every test masks it.
                    int ch = bluetoothData[i + 1];
                    device.statusFlag2 = (ch & 0x04) != 0;
                    device.isInit = (ch & 0x02) != 0;
                    device.encrypted = (ch & 0x08) != 0;
                    device.mtuSize = ch >> 4 & 0x3;
                    device.statusFlag6 = (ch & 0x40) != 0;
                    i += 2;
                } else if (bluetoothData[i] == PacketTags.INT_TAG) {
                    // Two bytes copied into the low half of a zeroed four-byte buffer give an
                    // unsigned big-endian value, so 01 2C becomes 300 and the result is never
                    // negative.
                    byte[] rssiData = new byte[4];
                    System.arraycopy(bluetoothData, i + 1, rssiData, 2, 2);
                    int rssi = ByteBuffer.wrap(rssiData).order(ByteOrder.BIG_ENDIAN).getInt();
                    device.rssi = "" + rssi;
                    i += 3;
                } else if (bluetoothData[i] == PacketTags.BOOL_TAG) {
                    int isListening = bluetoothData[i + 1] & 0xff;
                    device.listening = isListening != 0;
                    i += 2;
                } else if (bluetoothData[i] == PacketTags.LONG_TAG) {
                    // Eight bytes read as a signed big-endian long and kept as decimal text; a
                    // first byte of 0x80 or more gives a negative number.
                    byte[] serialData = new byte[8];
                    System.arraycopy(bluetoothData, i + 1, serialData, 0, 8);
                    long serial = ByteBuffer.wrap(serialData).order(ByteOrder.BIG_ENDIAN).getLong();
                    device.sn = "" + serial;
                    i += 9;
                } else {
                    i++;
                }
            }

            Map<Integer, byte[]> result = this.generateKeyPair();
            device.rawData = result.get(0);
            device.localKey = result.get(1);

            return device;
        }

        return null;
    }

    /**
     * 使用蓝牙配网
     */
    public void configureWifi(
            @NonNull DHBluetoothDevice device,
            @NonNull String ssid,
            @NonNull String password,
            ConnectCallback callback,
            Boolean checkPermission
    ) {

        // Runs the full network setup on a new thread. The steps are: connect and wait for
        // descriptors (10 s), key exchange (5 s), an optional permission check, SN and SC when not
        // already known, time sync, WiFi config, then up to 20 s for the device's connection
        // result. The callback gets a progress call after each stage. In the finally block it gets
        // onResult with null on success or the error, then onFinished. The connection is not
        // closed by this flow.
        Thread configureWifiThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                try {
                    // 连接到设备
                    device.connect();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[DHBluetoothHelper] [WIFIConfig] isRealConnect");
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    // 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    callback.onPublicKeyExchanged(device);

                    // 检查设备权限
                    if (checkPermission) {
                        // Runs only when the caller asks; the pin sent is whatever device.pin
                        // already holds, since this flow does not assign it.
                        BluetoothHelper.this.postCheckDevicePermission(device);
                        result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return device.permissionGranted;
                            }
                        });
                        if(!result){
                            error = new DHBluetoothException("bluetooth postCheckDevicePermission is error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigCheckPermissionError);
                            throw error;
                        }
                    }
                    // 获取设备的SN
                    if (TextUtils.isEmpty(device.snNumber)) {
                        // Skipped when snNumber is already set, so a reused device object saves a
                        // round trip; the wait checks only for non-null.
                        BluetoothHelper.this.postGetSN(device);
                        result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return !(device.snNumber == null);
                            }
                        });
                        if(!result){
                            error = new DHBluetoothException("bluetooth getSN is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSNError);
                            throw error;
                        }
                    }
                    callback.onSnReceived(device, device.snNumber);
                    if (TextUtils.isEmpty(device.secureCode)) {
                        BluetoothHelper.this.postGetSC(device);
                        result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return !(device.secureCode == null);
                            }
                        });
                        if(!result){
                            error = new DHBluetoothException("bluetooth getSC is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSCError);
                            throw error;
                        }
                    }
                    callback.onScReceived(device, device.secureCode);
                    // 同步时间
                    BluetoothHelper.this.postUtcTime(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.timeChecked;
                        }
                    });
                    // A time sync timeout only prints a stack trace; the flow continues and
                    // onTimeSynced is still called.
                    if(!result){
                        new DHBluetoothException("bluetooth checkTime is error", DHBluetoothException.DHBluetoothExceptionCode.kCheckTimeError).printStackTrace();
                    }
                    callback.onTimeSynced(device);
                    // 发送 WiFi 配置
                    BluetoothHelper.this.postWifiConfig(device, ssid, password);
                    // This wait covers only the reply to the config request; the join result has
                    // its own 20 s wait below.
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.wifiConfigPosted;
                        }
                    });
                    if(!result){
                        error = new DHBluetoothException("bluetooth postwificonfig is error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigActionError);
                        throw error;
                    }
                    callback.onWifiConfigPosted(device);
                    // 等待设备联网结果
                    result = BluetoothHelper.this.waitForCondition(20, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.wifiConnectResultReceived;
                        }
                    });
                    // wifiConnectResultReceived marks that a result arrived; a non-null
                    // wifiConnectError is then rethrown and reaches the catch blocks, so the
                    // callback gets the device-reported error rather than a timeout.
                    if(result){
                        if(device.wifiConnectError != null){
                            throw device.wifiConnectError;
                        }
                    }else{
                        error = new DHBluetoothException("device connect network timeout", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigUnknowError);
                        throw error;
                    }
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    // Both calls run on the worker thread, not the caller's; onFinished follows
                    // onResult whether or not an error occurred.
                    callback.onResult(device, error);
                    callback.onFinished(device);
                }
            }
        });

        configureWifiThread.start();
    }

    /**
     * 检查设备权限
     */
    public void checkPermission(
            @NonNull DHBluetoothDevice device,
            @NonNull String password,
            CheckPermissionCallback callback
    ) {
        // Connects, exchanges keys and sends the given password as the pin, reporting success only
        // when permissionGranted turns true within 5 s. Each step's duration is logged. The thread
        // calls back first and then disconnects, on success and on failure.
        Thread checkPermissionThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                try {
                    // 连接到设备
                    device.connect();
                    long connectStartTime = System.currentTimeMillis();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[CHECK_PERMISSION] step1 DescriptorWrite: " + (System.currentTimeMillis() - connectStartTime) + "ms, result=" + result);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    long pubKeyStartTime = System.currentTimeMillis();
                    // 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    Log.d(TAG, "[CHECK_PERMISSION] step2 PublicKey: " + (System.currentTimeMillis() - pubKeyStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    // ================开始验证请求密码权限==============
                    device.pin = password;
                    // device.pin was just replaced by the password because
                    // postCheckDevicePermission reads it from the device; the device object keeps
                    // this pin after the call.
                    long authStartTime = System.currentTimeMillis();
                    // 检查设备权限
                    BluetoothHelper.this.postCheckDevicePermission(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.permissionGranted;
                        }
                    });
                    Log.d(TAG, "[CHECK_PERMISSION] step3 Auth: " + (System.currentTimeMillis() - authStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("device permission check failed", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigCheckPermissionError);
                        throw error;
                    }
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onPermissionCheckFailed(device, error);
                    } else {
                        callback.onPermissionChecked(device);
                    }
                    // Runs after the callback, so callback code still sees the connection open.
                    device.disconnect();
                }
            }
        });

        checkPermissionThread.start();
    }

    /**
     * Empties the cache so devices already reported are reported again by later scan results;
     * synchronized with addDevice.
     */
    public synchronized void clearDevices() {
        devices.clear();
    }

    /**
     * Forwards platform scan failures to the current listener, if any; after stopScan nothing is
     * forwarded.
     */
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Log.e(TAG, "[DHBluetoothHelper] [startScan] onScanFailed " + errorCode);
        ScanListener listener = scanListener;
        if (listener != null) {
            listener.onScanFailed(errorCode);
        }
    }

    /**
     * Drops results without a scan record or without manufacturer data for id 0x4844 before any
     * parsing. A device is reported only when parsing succeeds, a listener is set and addDevice
     * accepts a new MAC. Because of the && order, a device is not cached while no listener is set.
     * Parse errors are printed and ignored, so one malformed advertisement does not stop the scan.
     */
    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        super.onScanResult(callbackType, scanResult);
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord == null) {
            return;
        }
        byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(0x4844);
        if (manufacturerSpecificData == null) {
            return;
        }

        try {
            DHBluetoothDevice device = this.parseScanResult(scanResult);
            if (device != null) {
                // 缓存
                ScanListener listener = scanListener;
                boolean success = listener != null && this.addDevice(device);
                if (success) {
                    Log.d(TAG, "[DHBluetoothHelper] [onScanResult] handleScanResult: " + device.toString());
                    listener.onDeviceFound(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the device's soft access point on or off on a new thread and, on success, returns the
     * SSID the device reports. Turning it on sends a disable request first and pauses 3 s before
     * the enable request; turning it off sends a single request. Status 1 is reported as wrong
     * user name or password; any other failure carries the status code.
     */
    public void enableSoftAp(@NonNull DHBluetoothDevice device, boolean enable, @NonNull String username, @NonNull String password, SoftApCallback callback) {
        Log.d(TAG, "[DHBluetoothHelper] [enableSoftAP] start, enable=" + enable);
        Thread enableSoftApThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                String ssid = null;
                try {
                    // 连接到设备
                    device.connect();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[ENABLE_SOFTAP] step1 DescriptorWrite: result=" + result);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    // 发送公钥进行安全通信
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    Log.d(TAG, "[ENABLE_SOFTAP] step2 PublicKey: result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }

                    // 如果要打开热点(enable=true)，先关闭热点再打开
                    if (enable) {
                        Log.d(TAG, "[ENABLE_SOFTAP] step2.5 DisableSoftAP: sending enable=false (先关后开)");
                        BluetoothHelper.this.postSoftApControl(device, false, username, password);
                        result = BluetoothHelper.this.waitForCondition(3, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return device.softApCallbackReceived;
                            }
                        });
                        // Only a reply with status 1 stops the flow here; a timeout or any other
                        // status of the disable request is ignored and the enable request is still
                        // sent.
                        Log.d(TAG, "[ENABLE_SOFTAP] step2.5 DisableSoftAP: complete=" + result + ", resCode=" + device.softApStatus);

                        // 关闭失败：用户名密码错误
                        if (result && device.softApStatus == 1) {
                            error = new DHBluetoothException("用户名或密码错误", DHBluetoothException.DHBluetoothExceptionCode.kSoftAPError, device.softApStatus);
                            throw error;
                        }

                        // Called between the two requests because both waits poll the same
                        // softApCallbackReceived field.
                        device.resetSoftAp();
                        // 等待 3 秒后再打开
                        Log.d(TAG, "[ENABLE_SOFTAP] step2.5 DisableSoftAP: waiting 3s before enable");
                        // If the pause is interrupted, the interrupt flag is restored and the flow
                        // goes on. The next waitForCondition then starts on an interrupted thread,
                        // its latch.await throws at once, and the step fails as a timeout.
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }

                    // 发送 SoftAP 控制包
                    BluetoothHelper.this.postSoftApControl(device, enable, username, password);

                    // 等待 SoftAP 状态响应
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.softApCallbackReceived;
                        }
                    });
                    Log.d(TAG, "[ENABLE_SOFTAP] step3 SoftAPControl: result=" + result + ", softAPSuccess=" + device.softApEnabled + ", softAPResCode=" + device.softApStatus + ", ssid=" + device.softApSsid);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth softAP control timeout", DHBluetoothException.DHBluetoothExceptionCode.kSoftAPError);
                        throw error;
                    }

                    // 检查操作是否成功
                    if (!device.softApEnabled) {
                        // Status 1 maps to the wrong-credentials message; any other status goes
                        // into the text and is also passed to the exception.
                        String errorMsg;
                        if (device.softApStatus == 1) {
                            errorMsg = "用户名或密码错误";
                        } else {
                            errorMsg = "打开软AP失败，错误码：" + device.softApStatus;
                        }
                        error = new DHBluetoothException(errorMsg, DHBluetoothException.DHBluetoothExceptionCode.kSoftAPError, device.softApStatus);
                        throw error;
                    }

                    // 成功时返回设备返回的 ssid
                    ssid = device.softApSsid;
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onSoftApFailed(device, error);
                    } else {
                        callback.onSoftApResult(device, ssid);
                    }
                    device.disconnect();
                }
            }
        });

        enableSoftApThread.start();
    }

    /**
     * 获取激活所需信息
     */
    public void  fetchActivationInfo(
            @NonNull DHBluetoothDevice device,
            ActivationInfoCallback callback
    ) {
        // Connects, exchanges keys, requests the SC even if secureCode is already set, and then
        // requests device info. A missing SC fails the flow. A device-info timeout only sets
        // deviceInfoFlag to false, so onActivationInfo still receives the SC with false.
        Thread fetchActivationInfoThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                String sc = null;
                Boolean deviceInfo = null;
                try {
                    // 连接到设备
                    device.connect();
                    long connectStartTime = System.currentTimeMillis();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[FETCH_ACTIVATION_INFO_CONNECT] step1 DescriptorWrite: " + (System.currentTimeMillis() - connectStartTime) + "ms, result=" + result);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    long pubKeyStartTime = System.currentTimeMillis();
                    // 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    Log.d(TAG, "[FETCH_ACTIVATION_INFO_CONNECT] step2 PublicKey: " + (System.currentTimeMillis() - pubKeyStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    long getScStartTime = System.currentTimeMillis();
                    // 获取 SC
                    BluetoothHelper.this.postGetSC(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return !(device.secureCode == null);
                        }
                    });
                    Log.d(TAG, "[FETCH_ACTIVATION_INFO_CONNECT] step3 GetSC: " + (System.currentTimeMillis() - getScStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth getSC is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSCError);
                        throw error;
                    }
                    // 获取设备信息
                    long getDeviceInfoStartTime = System.currentTimeMillis();
                    // 0x010f 获取设备信息
                    BluetoothHelper.this.postGetDeviceInfo(device);
                    // 等待设备返回，超时则置 false
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.deviceInfoFlag != null;
                        }
                    });
                    Log.d(TAG, "[FETCH_ACTIVATION_INFO_CONNECT] step4 GetDeviceInfo: " + (System.currentTimeMillis() - getDeviceInfoStartTime) + "ms, result=" + result);
                    if (!result) {
                        device.deviceInfoFlag = false;
                    }

                    // Read only after both waits, so sc is non-null here and deviceInfo is
                    // non-null, either the device's value or the false set on timeout.
                    sc = device.secureCode;
                    deviceInfo = device.deviceInfoFlag;
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onActivationInfoFailed(device, error);
                    } else {
                        callback.onActivationInfo(device, sc, deviceInfo);
                    }
                    device.disconnect();
                }
            }
        });

        fetchActivationInfoThread.start();
    }

    /**
     * 初始化设备
     */
    public void initDevice(
            @NonNull DHBluetoothDevice device,
            @NonNull String mac,
            @NonNull String userName,
            @NonNull String password,
            @Nullable String token,
            @Nullable String encryptKey,
            InitDeviceCallback callback
    ) {
        // Runs key exchange, a time sync, then the init request with the given fields, and
        // succeeds when deviceInitialized turns true within 10 s. The log line records the MAC and
        // user name but not the password.
        Log.d(TAG, "[DHBluetoothHelper] [initDevice] start, mac=" + mac + ", userName=" + userName);
        Thread initDeviceThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                try {
                    // 连接到设备
                    device.connect();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[DHBluetoothHelper] [initDevice] isRealConnect");
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    // 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    // 同步时间
                    BluetoothHelper.this.postUtcTime(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.timeChecked;
                        }
                    });
                    // A time sync timeout is only logged as a warning and the init request is
                    // still sent.
                    if(!result){
                        Log.w(TAG, "[DHBluetoothHelper] [initDevice] checkTime failed, ignore");
                    }

                    // 初始化设备
                    BluetoothHelper.this.postInitDevice(device, mac, userName, password, token, encryptKey);
                    // The init reply gets 10 s, twice the usual 5 s reply wait.
                    result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.deviceInitialized;
                        }
                    });
                    if(!result){
                        error = new DHBluetoothException("bluetooth initDevice is error", DHBluetoothException.DHBluetoothExceptionCode.kInitDeviceError);
                        throw error;
                    }
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onInitFailed(device, error);
                    } else {
                        callback.onInitialized(device);
                    }
                    device.disconnect();
                }
            }
        });

        initDeviceThread.start();
    }

    /**
     * 通过蓝牙获取设备 SC
     */
    public void fetchSc(
            @NonNull DHBluetoothDevice device,
            FetchScCallback callback
    ) {
        // Shortest secured flow: connect, key exchange, then one SC request. sc stays null unless
        // every step succeeds, and it reaches the caller only through onScFetched.
        Thread fetchSCThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                String sc = null;
                try {
                    // 连接到设备
                    device.connect();
                    long connectStartTime = System.currentTimeMillis();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_CONNECT] step1 DescriptorWrite: " + (System.currentTimeMillis() - connectStartTime) + "ms, result=" + result);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    long pubKeyStartTime = System.currentTimeMillis();
                    // 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_CONNECT] step2 PublicKey: " + (System.currentTimeMillis() - pubKeyStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    long getScStartTime = System.currentTimeMillis();
                    // 获取 SC
                    BluetoothHelper.this.postGetSC(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return !(device.secureCode == null);
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_CONNECT] step3 GetSC: " + (System.currentTimeMillis() - getScStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth getSC is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSCError);
                        throw error;
                    }
                    sc = device.secureCode;
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onScFetchFailed(device, error);
                    } else {
                        callback.onScFetched(device, sc);
                    }
                    device.disconnect();
                }
            }
        });

        fetchSCThread.start();
    }

    /**
     * 获取 SC 并鉴权
     */
    public void fetchScAndAuth(
            @NonNull DHBluetoothDevice device,
            FetchScAndAuthCallback callback
    ) {
        // Fetches the SC and immediately uses it as the pin for the permission check. A failed or
        // timed-out check is not an error: onScAndAuthResult receives the SC and false. Failures
        // in the earlier steps go to onScAndAuthFailed.
        Thread fetchScAndAuthThread = new Thread(new Runnable() {
            public void run() {
                DHBluetoothException error = null;
                String sc = null;
                boolean authResult = false;
                try {
                    // 1. 连接到设备
                    device.connect();
                    long connectStartTime = System.currentTimeMillis();
                    // 等待连接
                    boolean result = BluetoothHelper.this.waitForCondition(10, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorsWritten;
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_AND_AUTH] step1 DescriptorWrite: " + (System.currentTimeMillis() - connectStartTime) + "ms, result=" + result);
                    if (!result) {
                        error = new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                        throw error;
                    }
                    long pubKeyStartTime = System.currentTimeMillis();
                    // 2. 发送公钥
                    BluetoothHelper.this.postPublicKey(device);
                    // 等待公钥加密
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.sessionKey != null && device.sessionIv != null;
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_AND_AUTH] step2 PublicKey: " + (System.currentTimeMillis() - pubKeyStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                        throw error;
                    }
                    long getScStartTime = System.currentTimeMillis();
                    // 3. 获取 SC
                    BluetoothHelper.this.postGetSC(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return !(device.secureCode == null);
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_AND_AUTH] step3 GetSC: " + (System.currentTimeMillis() - getScStartTime) + "ms, result=" + result);
                    if(!result){
                        error = new DHBluetoothException("bluetooth getSC is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSCError);
                        throw error;
                    }
                    sc = device.secureCode;

                    // 4. 直接使用SC作为密码进行鉴权
                    device.pin = sc;
                    // The pin now holds the SC, which postCheckDevicePermission pads or cuts to 64
                    // bytes.
                    long authStartTime = System.currentTimeMillis();
                    BluetoothHelper.this.postCheckDevicePermission(device);
                    result = BluetoothHelper.this.waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.permissionGranted;
                        }
                    });
                    Log.d(TAG, "[FETCH_SC_AND_AUTH] step4 Auth: " + (System.currentTimeMillis() - authStartTime) + "ms, result=" + result);
                    // 鉴权失败不抛异常，仅回调 false
                    if (result && device.permissionGranted) {
                        // A true result already means permissionGranted was seen true during the
                        // wait; the second check reads it again at this moment.
                        authResult = true;
                    }
                } catch (DHBluetoothException e) {
                    error = e;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    if (error != null) {
                        callback.onScAndAuthFailed(device, error);
                    } else {
                        callback.onScAndAuthResult(device, sc, authResult);
                    }
                    // Disconnects after the callback on every path, as the other single-purpose
                    // flows do.
                    device.disconnect();
                }
            }
        });

        fetchScAndAuthThread.start();
    }
}
