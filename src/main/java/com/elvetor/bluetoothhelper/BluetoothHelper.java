/*
 * Drives BLE discovery and Wi-Fi provisioning through one shared instance that is also its own
 * scan callback. Matching advertisements are parsed into DHBluetoothDevice objects, stored once
 * per address and passed to the active ScanListener. Provisioning runs on a new thread as a fixed
 * chain of requests: public key, serial number, security code, time, ability, an optional password
 * check, then Wi-Fi credentials. Each request is followed by polling a device field until it is
 * set or a timeout passes. Every packet goes through sendPacket, which frames it and encrypts all
 * but the public key packet with the device's AES key and IV.
 */
package com.elvetor.bluetoothhelper;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

import protocol.ConfigCallback;
import protocol.CryptoUtils;
import protocol.DeviceSession;
import protocol.PacketTags;
import protocol.ScanListener;
import protocol.SnCallback;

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
import java.util.function.Consumer;

/**
 * Registered directly as the ScanCallback in startScan and stopScan, so scan results arrive in
 * this instance's onScanResult and onScanFailed.
 */
public class BluetoothHelper extends ScanCallback {
    private final String tag = "DHBluetoothHelper";

    /**
     * Created eagerly at class load; getInstance returns it, and the private constructor keeps it
     * the only instance.
     */
    private static final BluetoothHelper instance = new BluetoothHelper();
    private BluetoothManager manager;
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    /**
     * Non-null only between a successful startScan and stopScan; isScanning reads it, and
     * onScanResult drops results while it is null.
     */
    private ScanListener scanListener;
    /**
     * Keyed by the device address string; registerDevice adds each address once, so repeated
     * advertisements from a device are reported only until clearDevices empties the map.
     */
    public HashMap<String, DHBluetoothDevice> devices = new HashMap<>();
    /**
     * Static, so one logger serves all helper code; setUp swaps it only when given a non-null
     * logger.
     */
    public static BluetoothLogger logger =  new BluetoothLogger.LogcatLogger();

    private BluetoothHelper() {
        
    }
    
    /**
     * runConfigFlow polls deviceAbilitySupported for up to 5 seconds after this request.
     */
    private void postDeviceAbilityPacket(@NonNull DHBluetoothDevice device) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postGetDeviceAbilityPacket] " + device.toString());

        // 获取设备能⼒信息 
        byte[] packetTags = new byte[]{0x01, 0x0F};
        byte[] publicKeyVersion = new byte[]{0x00};
        // Each request of this form is three bytes: the two tag bytes followed by a zero byte,
        // sent encrypted.
        byte[] packet = new byte[3];
        System.arraycopy(packetTags, 0, packet, 0, 2);
        System.arraycopy(publicKeyVersion, 0, packet, 2, 1);

        sendPacket(device, packet, true);
    }

    /**
     * runConfigFlow sends this only while secureCode is still empty, then polls secureCode for up
     * to 5 seconds.
     */
    private void postScPacket(@NonNull DHBluetoothDevice device) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postGetSCPacket] " + device.toString());

        // 获取安全码
        byte[] packetTags = new byte[]{0x05, 0x05};
        byte[] publicKeyVersion = new byte[]{0x00};
        byte[] packet = new byte[3];
        System.arraycopy(packetTags, 0, packet, 0, 2);
        System.arraycopy(publicKeyVersion, 0, packet, 2, 1);

        sendPacket(device, packet, true);
    }

    /**
     * Callers then poll serialNumberText for up to 5 seconds.
     */
    private void postSnPacket(@NonNull DHBluetoothDevice device) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postGetSNPacket] " + device.toString());

        // 获取设备SN信息
        byte[] packetTags = new byte[]{0x01, 0x0E};
        byte[] publicKeyVersion = new byte[]{0x00};
        byte[] packet = new byte[3];
        System.arraycopy(packetTags, 0, packet, 0, 2);
        System.arraycopy(publicKeyVersion, 0, packet, 2, 1);

        sendPacket(device, packet, true);
    }

    /**
     * Sent unencrypted because aesKey and aesIv are what the callers wait for after this packet,
     * so no session key exists yet.
     */
    private void postPublicKeyPacket(@NonNull DHBluetoothDevice device) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postPublicKeyPacket] " + device.toString());

        byte[] publicKey = device.rawKey;

        // 构建要发送的数据
        ByteBuffer packetBuffer = ByteBuffer.allocate(1024 + publicKey.length);
        byte[] versionAndPacketTags = new byte[]{0x00, 0x0C};
        // The length field is one byte: the 128-byte key that generateRsaKeys yields when its
        // marker is found is written as 0x80.
        byte[] publicKeyLength = new byte[]{(byte) publicKey.length};
        packetBuffer.put(versionAndPacketTags);
        packetBuffer.put(publicKeyLength);
        packetBuffer.put(publicKey);

        // Copies out only the bytes written so far (position), dropping the rest of the oversized
        // allocation; rewind moves back to index 0 for the read. Example: 2 tag bytes, 1 length
        // byte and 128 key bytes give a 131-byte packet.
        byte[] packet = new byte[packetBuffer.position()];
        packetBuffer.rewind();
        packetBuffer.get(packet);

        sendPacket(device, packet, false);
    }


    private void postUtcTimePacket(@NonNull DHBluetoothDevice device) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postUTCTimePacket] " + device.toString());

        ByteBuffer packetBuffer = ByteBuffer.allocate(1024);
        byte[] versionAndPacketTags = new byte[]{0x01, 0x03};
        packetBuffer.put(versionAndPacketTags);

        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // UTC's offset is always zero, so offset is 0 and utcSeconds is the current epoch time in
        // whole seconds, e.g. 1700000123456 ms gives 1700000123.
        long offset = timeZone.getOffset(currentDate.getTime()) / 1000;
        long utcSeconds = (currentDate.getTime() + offset * 1000) / 1000;

        // Encoded as 8 big-endian bytes, preceded by the length byte 8, giving a 2 + 1 + 8 =
        // 11-byte packet.
        byte[] secondsData = ByteBuffer.allocate(8)
                .order(ByteOrder.BIG_ENDIAN)
                .putLong(utcSeconds)
                .array();

        byte secondsDataLen = (byte) secondsData.length;
        packetBuffer.put(secondsDataLen);
        packetBuffer.put(secondsData);

        byte[] packet = new byte[packetBuffer.position()];
        packetBuffer.rewind();
        packetBuffer.get(packet);

        sendPacket(device, packet, true);
    }


    /**
     * runConfigFlow then waits for wifiConfigPosted and afterwards for wifiConfigResultReceived.
     */
    private void postWifiConfigPacket(@NonNull DHBluetoothDevice device, @NonNull String ssid, @NonNull String pwd) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postWIFIConfigPacket] " + device.toString());

        // Both fields have fixed widths: copyOf pads a shorter UTF-8 encoding with zero bytes and
        // cuts a longer one, so a 40-byte SSID loses its last 8 bytes, possibly in the middle of a
        // character.
        byte[] ssidBuffer = Arrays.copyOf(ssid.getBytes(StandardCharsets.UTF_8), 32);
        byte[] pwdBuffer = Arrays.copyOf(pwd.getBytes(StandardCharsets.UTF_8), 64);
        // Covers the 32 + 64 field bytes plus the trailing 0x0A byte, so the length field is
        // always 97 and the whole packet 100 bytes.
        byte ssidBufferLength = (byte) (ssidBuffer.length + pwdBuffer.length + 1);

        byte[] packetTags = {0x05, 0x01};

        ByteBuffer packetBuffer = ByteBuffer.allocate(1024);
        packetBuffer.put(packetTags);
        packetBuffer.put(ssidBufferLength);
        packetBuffer.put(ssidBuffer);
        packetBuffer.put(pwdBuffer);
        packetBuffer.put((byte) 0x0A);

        byte[] packet = new byte[packetBuffer.position()];
        packetBuffer.rewind();
        packetBuffer.get(packet);

        sendPacket(device, packet, true);
    }

    /**
     * Each request passes through here: CryptoUtils.encodePacket wraps the plain packet, and when
     * isNeedEncrypt is set the wrapped bytes are AES-CBC encrypted with the device's key and IV
     * before device.sendData writes them.
     */
    private void sendPacket(@NonNull DHBluetoothDevice device, @NonNull byte[] packet, boolean isNeedEncrypt) {
        // Logged in hex before wrapping and encryption, so the log shows the plain request.
        logger.logDebug("writeData", bytesToHex(packet));
        byte[] crcData = CryptoUtils.encodePacket(packet);
        byte[] data = crcData;
        if (isNeedEncrypt) {
            data = CryptoUtils.encrypt(crcData, device.aesKey, device.aesIv, "AES/CBC/PKCS5Padding");
        }
        device.sendData(data, isNeedEncrypt);
    }

    /**
     * Synchronized like clearDevices; returns true only the first time an address is seen, which
     * is what lets onScanResult report each device once.
     */
    private synchronized boolean registerDevice(DHBluetoothDevice cliprect) {
        String key = cliprect.address;
        if (!devices.containsKey(key)) {
            devices.put(key, cliprect);
            return true;
        }
        return  false;
    }

    /**
     * Formats each byte as two lowercase hex digits separated by spaces, e.g. {0x0A, 0xFF} becomes
     * "0a ff"; null or empty input gives null rather than an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes print as 80 to ff instead of a sign-extended
            // ffffff80.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex);
            if (i < bytes.length - 1) {
                hexString.append(" ");
            }
        }
        return hexString.toString();
    }

    //生成rsa密钥对
    private Map<Integer, byte[]> generateRsaKeys() throws NoSuchAlgorithmException {
        //生成密钥对
        KeyPair keyPair;
        // Creates a fresh 1024-bit RSA key pair and returns it as a map: key 0 holds the public
        // key bytes to send, key 1 the encoded private key.
        RSAPublicKey rsaPublicKey;
        RSAPrivateKey rsaPrivateKey;
        String publicKey;
        String privateKey;

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(1024, new SecureRandom());
        keyPair = keyGen.generateKeyPair();
        rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        byte[] b1 = rsaPublicKey.getEncoded();
        publicKey = CryptoUtils.bytesToHexString(b1);
        // When the hex of the encoded public key contains this marker, the 256 hex characters
        // after its 14 characters are kept, which hexStringToBytes turns into 128 bytes; otherwise
        // the whole encoded key is used.
        if (publicKey.contains("30818902818100")) {
            int startIndex = publicKey.indexOf("30818902818100");
            int endIndex = startIndex + 14;
            String substring = publicKey.substring(endIndex, endIndex + 256);
            publicKey = substring;
        }
        privateKey = CryptoUtils.bytesToHexString(rsaPrivateKey.getEncoded());
        Map<Integer, byte[]> map = new HashMap<>();
        map.put(0, CryptoUtils.hexStringToBytes(publicKey));
        map.put(1,rsaPrivateKey.getEncoded());
        return map;
    }

    public static BluetoothHelper getInstance() {
        return instance;
    }

    /**
     * Reads the first length-prefixed block: byte 0 is the length and the next that many bytes are
     * the block, e.g. {0x02, 0x01, 0x06, ...} yields {0x01, 0x06}.
     */
    private static byte[] extractFirstBlock(byte[] bytes) {
        //扫描解析数据
        int firstBlockLength = Integer.parseInt(CryptoUtils.byteToHex(bytes[0]), 16);
        // A length running past the end of the array makes arraycopy throw, which onScanResult
        // catches.
        byte[] firstBlock = new byte[firstBlockLength];
        System.arraycopy(bytes, 0 + 1, firstBlock, 0, firstBlockLength);
        return firstBlock;
    }

    /**
     * Reads the block right after the first: its length byte sits at index firstBlockLength + 1
     * and its data starts one byte later, so {0x02, 0x01, 0x06, 0x03, a, b, c} yields {a, b, c}.
     */
    private static byte[] extractSecondBlock(byte[] bytes) {
        int firstBlockLength = Integer.parseInt(CryptoUtils.byteToHex(bytes[0]), 16);
        int secondBlockLength = Integer.parseInt(CryptoUtils.byteToHex(bytes[firstBlockLength + 1]), 16);
        byte[] secondBlock = new byte[secondBlockLength];
        System.arraycopy(bytes, firstBlockLength + 2, secondBlock, 0, secondBlockLength);
        return secondBlock;
    }

    /**
     * Builds a device from the raw advertisement bytes, or returns null when neither of the first
     * two blocks carries the header or the other block lacks the expected version and id bytes.
     */
    private DHBluetoothDevice parseScanResult(ScanResult result) throws Exception {
        byte[] scanRecord = result.getScanRecord().getBytes();
        byte[] headFlagBlock = extractFirstBlock(scanRecord);
        byte[] bodyFlagBlock = extractSecondBlock(scanRecord);

        DHBluetoothDevice clipRect = new DHBluetoothDevice();
        byte[] targetBlock = null;
        byte[] deviceType = null;
        // 判断头和数据
        if (PacketTags.HEADER == headFlagBlock[0] && headFlagBlock.length > 5) {
            // Either block may carry the header; deviceType is its bytes from index 5 onward, and
            // the other block becomes targetBlock for the tagged fields. A header block of 5 bytes
            // or fewer is not accepted.
            deviceType = new byte[headFlagBlock.length - 5];
            System.arraycopy(headFlagBlock, 5, deviceType, 0, headFlagBlock.length - 5);
            targetBlock = bodyFlagBlock;
        } else if (PacketTags.HEADER == bodyFlagBlock[0] && bodyFlagBlock.length > 5) {
            deviceType = new byte[bodyFlagBlock.length - 5];
            System.arraycopy(bodyFlagBlock, 5, deviceType, 0, bodyFlagBlock.length - 5);
            targetBlock = headFlagBlock;
        }

        if (deviceType == null) {
            // 说明扫描到的不是我们设配
            return null;
        }

        // new String decodes with the platform default charset.
        clipRect.deviceType = new String(deviceType);
        clipRect.address = result.getDevice().toString();
        clipRect.scanResult = result;
        
        // Bytes 1 and 2 of targetBlock must match these fixed values or the advertisement is
        // rejected, after deviceType and address are filled but before any key generation.
        byte version = targetBlock[1];
        byte idTags = targetBlock[2];

        if (version != 0x44 || idTags != 0x48) {
            return null;
        }

        // 按标签解析设备信息
        for (int i = 9, len = targetBlock.length; i < len - 1; i++) {
            // Tagged fields start at index 9; each branch reads its value after the tag and skips
            // past it, and the loop's own i++ then moves to the next tag. Bytes matching no tag
            // are skipped one at a time, and a value cut off by the block's end makes arraycopy
            // throw into onScanResult.
            if (targetBlock[i] == PacketTags.BYTE_TAG) {
                int firstOP = targetBlock[i + 1] & 0xFF;
                clipRect.byteValue = firstOP + "";
                i += 1;
                continue;
            } else if (targetBlock[i] == PacketTags.FLAGS_TAG) {
                byte ota = targetBlock[i + 1];
                // One flag byte yields three bits: 0x04 sets otaFlag, 0x02 sets isInit, and
                // softApFlag is true when 0x08 is clear, e.g. 0x06 makes all three true.
                clipRect.otaFlag = (ota & 0x04) != 0;
                clipRect.isInit = (ota & 0x02) != 0;
                clipRect.softApFlag = (ota & 0x08) == 0;
                i += 1;
            } else if (targetBlock[i] == PacketTags.INT_TAG) {
                byte[] secondOp = new byte[4];
                // The two value bytes go into the low half of a zeroed 4-byte array, so they read
                // as an unsigned 16-bit number, e.g. 0x01 0x2C gives 300 and 0xFF 0xFF gives
                // 65535.
                System.arraycopy(targetBlock, i + 1, secondOp, 2, 2);
                int second = ByteBuffer.wrap(secondOp).order(ByteOrder.BIG_ENDIAN).getInt();
                clipRect.intValue = second + "";
                i += 2;
                continue;
            } else if (targetBlock[i] == PacketTags.BOOL_TAG) {
                int third = targetBlock[i + 1] & 0xFF;
                if (third == 0) {
                    clipRect.boolValue = false;
                } else {
                    clipRect.boolValue = true;
                }
                i += 1;
            } else if (targetBlock[i] == PacketTags.LONG_TAG) {
                byte[] fourth = new byte[8];
                System.arraycopy(targetBlock, i + 1, fourth, 0, 8);
                // Eight big-endian bytes read as a signed long and stored as decimal text.
                long fourthLong = ByteBuffer.wrap(fourth).order(ByteOrder.BIG_ENDIAN).getLong();

                clipRect.longValue = fourthLong + "";
                i += 8;
            }
        }

        // A fresh RSA key pair is made for every accepted advertisement, even repeats from a known
        // address; rawKey is what postPublicKeyPacket sends.
        Map<Integer, byte[]> secretKey = generateRsaKeys();
        clipRect.rawKey = secretKey.get(0);
        clipRect.localPrivateKey = secretKey.get(1);
        return clipRect;
    }

    /**
     * Runs the whole provisioning chain on a new thread, reporting each stage to callback on that
     * thread. Each step sends one request and then blocks in waitForCondition on a device field.
     */
    private void runConfigFlow(@NonNull final DHBluetoothDevice device, @Nullable final String user, @Nullable final String pwd, @NonNull final String ssid, @NonNull final String wifiPwd, ConfigCallback callback) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Stays null unless a step fails; any other Exception is wrapped with
                // kUnknowError, so onComplete only sees DHBluetoothException.
                DHBluetoothException exception = null;
                try {
                    // 发起连接
                    device.startConnection();
                    // 等待真实连接完成
                    boolean res  = waitForCondition(10 , new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorWritten;
                        }
                    });
                    logger.logDebug(tag, "[DHBluetoothHelper] [WIFIConfig] isRealConnect");
                    // Packets are sent only after descriptorWritten becomes true within the
                    // 10-second wait.
                    if (!res) {
                        throw new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                    }

                    // 更换公钥
                    postPublicKeyPacket(device);
                    // 更换公钥
                    res = waitForCondition(10 , new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.aesKey != null && device.aesIv != null;
                        }
                    });
                    // The exchange counts as done once both aesKey and aesIv are set; every later
                    // packet is encrypted with them, so this step must succeed first.
                    if (!res) {
                        throw new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                    }
                    callback.onPublicKeyExchanged(device);

                    // 获取SN
                    if (TextUtils.isEmpty(device.serialNumberText)) {
                        // Skipped when serialNumberText is already non-empty, e.g. from an earlier
                        // fetchSerialNumber on the same device object, so the callback then
                        // reports the stored value.
                        postSnPacket(device);
                        res = waitForCondition(5 , new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return device.serialNumberText != null;
                            }
                        });
                        
                        if (!res) {
                            throw new DHBluetoothException("bluetooth getSN is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSNError);
                        }
                    }                    
                    
                    callback.onSerialNumber(device, device.serialNumberText);

                    // Get SC
                    if (TextUtils.isEmpty(device.secureCode)) {
                        // Same reuse rule as the serial number: an already known secureCode is
                        // reported without asking again.
                        postScPacket(device);
                        res = waitForCondition(5, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return device.secureCode != null;
                            }
                        });
                        if (!res) {
                            throw new DHBluetoothException("bluetooth getSC is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSCError);
                        }
                    }
                    callback.onSecurityCode(device, device.secureCode);

                    // 更新时间
                    postUtcTimePacket(device);
                    res = waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.timeChecked;
                        }
                    });
                    // Unlike the other steps, a missing time confirmation is only printed and the
                    // flow continues to onTimeSynced.
                    if (!res) {
                        DHBluetoothException checkTimeException = new DHBluetoothException("bluetooth checkTime is error", DHBluetoothException.DHBluetoothExceptionCode.kCheckTimeError);
                        checkTimeException.printStackTrace();
                    }
                    callback.onTimeSynced(device);

                    // 获取设备特性
                    postDeviceAbilityPacket(device);
                    res = waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.deviceAbilitySupported;
                        }
                    });
                    logger.logDebug(tag, "[DHBluetoothHelper] [WIFIConfig] supportAuthentication:" + res);
                    // A timeout here is not an error; it just yields false, which skips the
                    // password check below.
                    boolean supportAuthentication = res;

                    // 检测密码
                    if (device.isInit && supportAuthentication) {
                        logger.logDebug(tag, "[DHBluetoothHelper] [WIFIConfig] device isInit to check user pwd");
                        // The password check runs only when the advertisement's flag byte set
                        // isInit and the ability reply arrived; empty credentials then fail before
                        // anything is sent.
                        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                            throw new DHBluetoothException("bluetooth isInit userName or userPwd is empty", DHBluetoothException.DHBluetoothExceptionCode.deviceNameOrPwdIsEmpty);
                        }

                        postCheckPasswordPacket(device, user, pwd);
                        res = waitForCondition(5, new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return device.passwordChecked;
                            }
                        });

                        if (!res) {
                            throw new DHBluetoothException("bluetooth isInit checkPwd error", DHBluetoothException.DHBluetoothExceptionCode.devicePwdError);
                        }
                    }

                    // Two waits follow: up to 5 seconds for wifiConfigPosted, then up to 20
                    // seconds for the network result.
                    postWifiConfigPacket(device, ssid, wifiPwd);
                    res = waitForCondition(5, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.wifiConfigPosted;
                        }
                    });
                    if (!res) {
                        throw new DHBluetoothException("bluetooth postwificonfig is error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigActionError);
                    }
                    callback.onWifiConfigSent(device);

                    res = waitForCondition(20, new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.wifiConfigResultReceived;
                        }
                    });
                    if (!res) {
                        throw new DHBluetoothException("device connect network timeout", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigUnknowError);
                    }

                    // A result can arrive carrying an error; it is rethrown so onComplete receives
                    // it.
                    if (device.wifiConfigError != null) {
                        throw device.wifiConfigError;
                    }
                }  catch (DHBluetoothException e)  {
                    exception = e;
                    exception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                } finally {
                    // Reached on every path, so each call ends with one onComplete, with a null
                    // exception on success.
                    callback.onComplete(device, exception);
                }
            }
        });

        thread.start();
    }

    /**
     * Polls the condition every 100 ms until it returns true; the latch is counted down however
     * the loop ends, so waitForCondition wakes when the condition holds, the condition throws, or
     * the sleep is interrupted. On a throw the flag stays false.
     */
    private static void pollCondition(AtomicBoolean isConditionMet, Callable<Boolean> condition, CountDownLatch latch) {
        try {
            
            while (!isConditionMet.get()) {
                
                if (condition.call()) {
                    isConditionMet.set(true);
                }
                
                // The sleep also runs after the condition turns true, so a met condition is
                // reported up to 100 ms late.
                Thread.sleep(100); // 避免CPU过度消耗
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            latch.countDown();
        }
    }

    /**
     * Returns true only if the condition became true within timeoutSeconds; a timeout, an
     * exception in the condition or an interrupt of the waiting thread gives false. Each call
     * creates its own single-thread executor.
     */
    private boolean waitForCondition(long timeoutSeconds, Callable<Boolean> condition) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean isConditionMet = new AtomicBoolean(false);

        executor.submit(() -> pollCondition(isConditionMet, condition, latch));
        
        try {
            boolean completed = latch.await(timeoutSeconds, TimeUnit.SECONDS);
            
            if (!completed) {
                isConditionMet.set(false);
                return false;
            }

            return isConditionMet.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // shutdownNow interrupts a poller still sleeping after a timeout, ending its loop so
            // no thread keeps polling.
            executor.shutdownNow();
        }
    }


    /**
     * Sends user name and password in fixed 32- and 64-byte zero-padded fields; runConfigFlow then
     * polls passwordChecked.
     */
    private void postCheckPasswordPacket(@NonNull DHBluetoothDevice device, String user, String pwd) {
        logger.logDebug(tag, "[DHBluetoothHelper] [postCheckPwdPacket] " + device.toString());
        byte[] nameBuffer = Arrays.copyOf(user.getBytes(StandardCharsets.UTF_8), 32);
        byte[] pwdBuffer = Arrays.copyOf(pwd.getBytes(StandardCharsets.UTF_8), 64);

        // Unlike the Wi-Fi packet there is no trailing byte, so the length is 96 and the packet 99
        // bytes.
        byte pwdBufferLength = (byte) (nameBuffer.length + pwdBuffer.length);

        byte[] packetTags = {0x05, 0x07};
        ByteBuffer packetBuffer = ByteBuffer.allocate(1024);
        packetBuffer.put(packetTags);
        packetBuffer.put(pwdBufferLength);
        packetBuffer.put(nameBuffer);
        packetBuffer.put(pwdBuffer);
        byte[] packet = new byte[packetBuffer.position()];
        packetBuffer.rewind();
        packetBuffer.get(packet);

        sendPacket(device, packet, true);
    }


    /**
     * Must run before scanning: it fetches the adapter and the LE scanner. Without an adapter it
     * returns early, leaving scanner null so startScan reports failure code -1; a disabled adapter
     * is only logged.
     */
    public void setUp(Context context, BluetoothLogger userLogger) {
        if (userLogger != null) {
            logger = userLogger;
        }

        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        if (adapter == null) {
            logger.logDebug(tag, "[DHBluetoothHelper] [setUP] Device doesn't support Bluetooth");
            return;
        }

        if (adapter.isEnabled()) {
            logger.logDebug(tag, "[DHBluetoothHelper] [setUP] bluetoothAdapter isEnabled true");
        } else {
            logger.logError(tag, "[DHBluetoothHelper] [setUP] bluetoothAdapter isEnabled false");
        }

        scanner = adapter.getBluetoothLeScanner();
    }


    /**
     * Starts an unfiltered low-latency scan reported to this instance, storing the listener first.
     * Without a scanner the listener is not kept and gets onScanFailed(-1) at once.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    public synchronized void startScan(@NonNull final ScanListener listener) {
        scanListener = listener;
        if (scanner != null) {
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
        } else {
            scanListener = null;
            listener.onScanFailed(-1);
        }
    }

    /**
     * Scans with a plain found-device callback; the helper is set up on the given context first
     * when it has no scanner yet. Scan failures are logged.
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    public void startScan(@NonNull Context context, @NonNull final Consumer<DHBluetoothDevice> onFound) {
        // setUp runs only while scanner is null, so repeated calls after a successful setup skip
        // it.
        if (scanner == null) {
            setUp(context, null);
        }
        startScan(new ScanListener() {
            @Override
            public void onScanFailed(int errorCode) {
                logger.logError(tag, "[DHBluetoothHelper] [startScan] failed " + errorCode);
            }

            @Override
            public void onDeviceFound(DHBluetoothDevice device) {
                onFound.accept(device);
            }
        });
    }

    /**
     * True from a successful startScan until stopScan.
     */
    public synchronized boolean isScanning() {
        return scanListener != null;
    }

    /** Reads the device's serial number over its link (fetchSerialNumber); an empty one when that fails. */
    public void queryDeviceInfo(Context context, @NonNull DHBluetoothDevice device, @NonNull final Consumer<String> callback) {
        // The consumer runs on the worker thread started by fetchSerialNumber, not on the caller's
        // thread.
        fetchSerialNumber(device, new SnCallback() {
            @Override
            public void onSuccess(DHBluetoothDevice device, String serialNumber) {
                callback.accept(serialNumber);
            }

            @Override
            public void onFailure(DHBluetoothDevice device, DHBluetoothException exception) {
                callback.accept("");
            }
        });
    }

    @RequiresPermission(value = Manifest.permission.BLUETOOTH_SCAN)
    public synchronized void stopScan() {
        // Clearing the listener first makes onScanResult ignore any result delivered during or
        // after the stop.
        scanListener = null;
        if (scanner != null) {
            scanner.stopScan(this);
        }
    }

    /**
     * Returns at once; progress and the final result arrive through callback on a worker thread.
     */
    public void configureDevice(@NonNull DHBluetoothDevice device, @NonNull String user, @NonNull String pwd, @NonNull String ssid, @NonNull String wifiPwd, ConfigCallback callback) {
        runConfigFlow(device, user, pwd, ssid, wifiPwd, callback);
    }

    public synchronized void clearDevices() {
        // Lets previously seen devices be reported again on the next scan.
        devices.clear();
    }

    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    public void connect(Context context, @NonNull  DHBluetoothDevice device, @NonNull DeviceSession session) {
        // Delegates to the device; the helper keeps no connection state of its own.
        device.connect(context, session);
    }

    @RequiresPermission(value = Manifest.permission.BLUETOOTH_CONNECT)
    public void disconnect(DHBluetoothDevice device) {
        device.disconnect();
    }

    // 重写ScanCallback的onScanFailed方法
    @Override
    public void onScanFailed(int errorCode) {
        // The listener is read once into a local, so a concurrent stopScan cannot null it between
        // the check and the call.
        super.onScanFailed(errorCode);
        logger.logError(tag, "[DHBluetoothHelper] [startScan] onScanFailed " + errorCode);
        ScanListener listener = scanListener;
        if (listener != null) {
            listener.onScanFailed(errorCode);
        }
    }

    // 重写ScanCallback的onScanResult方法
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        ScanRecord record = result.getScanRecord();

        if (record == null) {
            return;
        }

        // Only advertisements carrying manufacturer data under this id are parsed, but
        // parseScanResult then reads the whole raw record, not just tempData.
        byte[] tempData = record.getManufacturerSpecificData(0x4844);

        if (tempData == null) {
            return;
        }

        try {
            // parseScanResult, including key generation, runs even when no listener is set; an
            // exception from a malformed record is printed and the result dropped.
            DHBluetoothDevice clipRect = parseScanResult(result);

            if (clipRect != null) {
                ScanListener listener = scanListener;
                // Short-circuit: with no listener, registerDevice is not called, so a device seen
                // while not scanning is not stored and can still be reported later.
                boolean ret = listener != null && registerDevice(clipRect);

                if (ret) {
                    logger.logDebug(tag, "[DHBluetoothHelper] [onScanResult] handleScanResult: " + clipRect.toString());
                    listener.onDeviceFound(clipRect);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats runConfigFlow's first steps (connect, key exchange), then requests the serial number
     * and calls onSuccess or onFailure on a new thread; exceptions other than DHBluetoothException
     * reach onFailure wrapped as kUnknowError.
     */
    public void fetchSerialNumber(@NonNull final DHBluetoothDevice device, SnCallback callback) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // 发起连接
                    device.startConnection();

                    // 等待真实连接完成
                    boolean res  = waitForCondition(10 , new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.descriptorWritten;
                        }
                    });

                    logger.logDebug(tag, "[DHBluetoothHelper] [WIFIConfig] isRealConnect");    
                    if (!res) {
                        throw new DHBluetoothException("bluetooth DescriptorWrite is error", DHBluetoothException.DHBluetoothExceptionCode.kCharacteristicError);
                    }

                    // 更换公钥
                    postPublicKeyPacket(device);
                    res = waitForCondition(10 , new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.aesKey != null && device.aesIv != null;
                        }
                    });
                    if (!res) {
                        throw new DHBluetoothException("bluetooth change publickey is error", DHBluetoothException.DHBluetoothExceptionCode.kPublicKeyError);
                    }

                    // Unlike runConfigFlow the request is sent even if serialNumberText is already
                    // set, but the wait then succeeds on its first check.
                    postSnPacket(device);
                    res = waitForCondition(5 , new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return device.serialNumberText != null;
                        }
                    });
                    if (!res) {
                        throw new DHBluetoothException("bluetooth getSN is error", DHBluetoothException.DHBluetoothExceptionCode.kGetSNError);
                    }
                    callback.onSuccess(device, device.serialNumberText);
                }  catch (DHBluetoothException e)  {
                    e.printStackTrace();
                    callback.onFailure(device, e);
                } catch (Exception e) {
                    e.printStackTrace();
                    DHBluetoothException exception = new DHBluetoothException(e.toString(), DHBluetoothException.DHBluetoothExceptionCode.kUnknowError);
                    callback.onFailure(device, exception);
                }
            }
        });

        thread.start();
    }

    /**
     * False before setUp or when the device has no adapter.
     */
    public Boolean isBluetoothEnabled() {
        if (adapter != null ) {
            return adapter.isEnabled();
        }
  
        return false;
      }
  
}
