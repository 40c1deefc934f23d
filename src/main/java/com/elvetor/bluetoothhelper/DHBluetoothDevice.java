/*
 * Manages one BLE device found by a scan: it opens a GATT link, finds the service and its write
 * and notify characteristics, and turns on notifications before the caller may send. Outgoing
 * payloads are cut into frames of at most 20 bytes with a 4-byte header. Those frames go out one
 * at a time through a queue that each write callback advances. Incoming notifications are joined
 * in a shared buffer, decrypted when the header marks them encrypted, and dispatched on function
 * bytes. The results land in public fields such as the serial number, the session AES key and IV,
 * and the Wi-Fi setup flags, which callers poll. disconnect, and connect through it, closes the
 * link and clears all of this per-connection state.
 */
package com.elvetor.bluetoothhelper;

import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

import util.ConnectStateCallback;
import util.Lazy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class DHBluetoothDevice {

    private final String logTag = DHBluetoothDevice.class.getSimpleName();
    public ScanResult scanResult;
    public String deviceType;
    public String serialNumber;
    public String serialNumberText;
    public String macAddress;
    public String secureCode;
    public String productId;
    public String address;
    public Boolean isBonded;
    public Boolean isPaired;
    public Boolean isSupported;
    public Boolean isEnabled;
    /**
     * True only after a connected state change whose discoverServices call was accepted; every
     * other state change, and reset, sets it to false.
     */
    private boolean connected = false;
    private BluetoothGatt gatt;
    /**
     * These flags mark how far setup got: service found, notifications requested, client
     * configuration descriptor written.
     */
    public boolean serviceFound = false;
    public boolean notifyEnabled = false;
    public boolean descriptorWritten = false;
    /**
     * True while one characteristic write is waiting for onCharacteristicWrite; writeData queues
     * instead of writing while it is set.
     */
    public boolean writeBusy = false;
    /**
     * FIFO of whole frames waiting for the current write to finish; reset clears it.
     */
    private Queue<byte[]> pendingWrites = new LinkedList<>();
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Notification values waiting to be parsed, drained in order by handleNotification.
     */
    private List<byte[]> receivedFrames = new ArrayList<>();
    /**
     * Collects frame payloads until an end or single frame completes a message; it is emptied
     * after each message and on any parse error.
     */
    private ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
    /**
     * Session key and IV, set from the public-key reply in handleNotification and used to decrypt
     * frames whose header marks them encrypted.
     */
    public byte[] aesKey;
    public byte[] aesIv;
    public boolean timeChecked;
    public byte[] rawKey;
    public byte[] localPrivateKey;
    public boolean wifiConfigPosted;
    public boolean wifiConfigResultReceived;
    public boolean wifiConnected;
    public DHBluetoothException wifiConfigError;
    public boolean deviceAbilitySupported;
    public boolean passwordChecked;
    // Advertised fields that BluetoothHelper.parseScanResult reads.
    public String byteValue;
    public String intValue;
    public String longValue;
    public boolean boolValue;
    public boolean otaFlag;
    public boolean isInit;
    public boolean softApFlag;

    /**
     * Clears the session key, IV and handshake and Wi-Fi result flags so a new session starts
     * fresh; rawKey and localPrivateKey are left as they are.
     */
    public void resetAuthState() {
        this.aesKey = null;
        this.aesIv = null;
        this.timeChecked = false;
        this.wifiConfigPosted = false;
        this.wifiConfigResultReceived = false;
        this.wifiConnected = false;
        this.wifiConfigError = null;
        this.deviceAbilitySupported = false;
        this.passwordChecked = false;
    }

    /**
     * Ends and releases a GATT client; a null client is ignored, so callers may pass a field that
     * was never set.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Starts an LE GATT connection to scanResult's device, which must be set, or
     * scanResult.getDevice() throws. Progress is reported through callback: a state value of 2
     * once discovery starts and 0 on failure or loss, then onServicesDiscovered, then
     * onNotificationEnabled once sending is possible.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void connect(@NonNull Context context, @NonNull ConnectStateCallback callback) {
        // Any earlier link is closed and all per-connection state is cleared first, so stale
        // queues, buffers or keys never leak into the new session.
        this.disconnect();
        // These callbacks run on a Bluetooth binder thread, not the caller's thread, so the shared
        // state they touch goes through synchronized methods.
        BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onConnectionStateChange] " + DHBluetoothDevice.this + " status:" + status + " newState:" + newState);
                // 连接状态改变
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // 连接成功
                    if (gatt.discoverServices()) {
                        // Connected is reported only after discoverServices was accepted, so
                        // onServicesDiscovered is expected to follow.
                        connected = true;
                        callback.onConnectionStateChange(DHBluetoothDevice.this, 2);
                    } else {
                        // If discovery cannot even be started, the link is released at once and
                        // reported as state 0.
                        closeGatt(gatt);
                        connected = false;
                        callback.onConnectionStateChange(DHBluetoothDevice.this, 0);
                    }
                } else {
                    // 连接断开
                    connected = false;
                    // If the link drops after the Wi-Fi config was acknowledged but before any
                    // result frame arrived, the drop is recorded as a successful Wi-Fi connection.
                    if (wifiConfigPosted && !wifiConfigResultReceived) {
                        wifiConfigResultReceived = true;
                        wifiConnected = true;
                    }
                    // The client is closed on every disconnect, so a later connect always builds a
                    // new one.
                    closeGatt(gatt);
                    // 回调
                    callback.onConnectionStateChange(DHBluetoothDevice.this, 0);
                }
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                // The caller hears of discovery before any of the checks below, whatever the
                // status and even if the service or characteristics turn out to be missing.
                callback.onServicesDiscovered(DHBluetoothDevice.this, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onServicesDiscovered] " + DHBluetoothDevice.this + " status:" + status);
                try {
                    // On a failed discovery, a missing service or a missing notify characteristic,
                    // the code only calls disconnect here; cleanup and the state-0 report come
                    // from the disconnected branch of onConnectionStateChange.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        gatt.disconnect();
                        return;
                    }
                    // GATT服务发现完毕
                    BluetoothGattService service = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
                    if (service == null) {
                        gatt.disconnect();
                        return;
                    }
                    // From this point startConnection no longer repeats discovery.
                    serviceFound = true;
                    // The write characteristic is looked up before readiness can be reported and
                    // can be null. sendData depends on it.
                    writeCharacteristic = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
                    notifyCharacteristic = service.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
                    if (notifyCharacteristic == null) {
                        gatt.disconnect();
                        return;
                    }
                    // 监听设备返回数据
                    notifyEnabled = true;
                    // Local notification routing is turned on for every characteristic of the
                    // service, and below once more for the notify characteristic, whose result
                    // decides whether the descriptor is written.
                    for (int i = 0; i < service.getCharacteristics().size(); i++) {
                        gatt.setCharacteristicNotification(service.getCharacteristics().get(i), true);
                    }
                    if (gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                        List<BluetoothGattDescriptor> descriptors = notifyCharacteristic.getDescriptors();
                        // The notify value is written to the client configuration descriptor, and
                        // onDescriptorWrite reports readiness. If there are no descriptors,
                        // readiness is reported at once.
                        if (descriptors.size() > 0) {
                            for (int i = 0; i < descriptors.size(); i++) {
                                BluetoothGattDescriptor descriptor = descriptors.get(i);
                                // Only the standard client configuration descriptor is written. If
                                // descriptors exist but none has this UUID, nothing is written and
                                // this method never reports readiness.
                                if (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                                    continue;
                                }
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(descriptor);
                            }
                        } else {
                            descriptorWritten = true;
                            callback.onNotificationEnabled(DHBluetoothDevice.this, BluetoothGatt.GATT_SUCCESS);
                        }
                    }
                } catch (Exception e) {
                    // Any runtime failure during setup closes the client rather than leaving a
                    // half-configured link.
                    e.printStackTrace();
                    closeGatt(gatt);
                } catch (Error e) {
                    // Errors also release the client, but they are rethrown so they are not
                    // swallowed.
                    closeGatt(gatt);
                    throw e;
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onCharacteristicRead] " + DHBluetoothDevice.this);
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onCharacteristicWrite] " + DHBluetoothDevice.this + " " + status);
                // 写命令返回数据
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // A finished write frees the pipe and sends the next queued frame, if any;
                    // this is the only place that advances the queue after the first write.
                    writeNextPending();
                } else {
                    // A failed write closes the client; frames still queued stay there until the
                    // next reset.
                    closeGatt(gatt);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onCharacteristicChanged] " + DHBluetoothDevice.this);
                // Only this two-argument form feeds the frame parser; the newer overloads below
                // only log.
                handleNotification(characteristic);
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onDescriptorRead] " + DHBluetoothDevice.this);
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onDescriptorWrite] " + DHBluetoothDevice.this + " status:" + status);
                // 写订阅返回数据
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 指定服务中特征码监听成功
                    descriptorWritten = true;
                    callback.onNotificationEnabled(DHBluetoothDevice.this, status);
                } else {
                    // A failed subscription closes the client, and onNotificationEnabled is not
                    // called for it.
                    closeGatt(gatt);
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
                super.onPhyRead(gatt, txPhy, rxPhy, status);
            }

            @Override
            public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
                super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onReliableWriteCompleted] " + DHBluetoothDevice.this);
            }

            @Override
            public void onServiceChanged(@NonNull BluetoothGatt gatt) {
                super.onServiceChanged(gatt);
            }

            @Override
            public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {
                super.onCharacteristicRead(gatt, characteristic, value, status);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onCharacteristicRead] " + DHBluetoothDevice.this);
            }

            @Override
            public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status, @NonNull byte[] value) {
                super.onDescriptorRead(gatt, descriptor, status, value);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onDescriptorRead] " + DHBluetoothDevice.this);
            }

            @Override
            public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
                super.onCharacteristicChanged(gatt, characteristic, value);
                BluetoothHelper.logger.log(logTag, "[" + logTag + "] [onCharacteristicChanged] " + DHBluetoothDevice.this);
            }
        };
        // scanResult must be non-null here, or this line throws before any connection is
        // attempted.
        BluetoothDevice bluetoothDevice = scanResult.getDevice();

        // autoConnect is false, so this is a direct, one-shot connect over the LE transport; the
        // returned client is stored so that disconnect and writes can reach it.
        gatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Synchronized with writeData and handleNotification, so the queue and buffers are not cleared
     * while a write is being queued or a frame parsed.
     */
    private synchronized void reset() {
        this.resetAuthState();
        this.serialNumberText = null;
        this.secureCode = null;
        // 清空所有待处理的写入
        pendingWrites.clear();
        receivedFrames.clear();
        frameBuffer.reset();

        connected = false;
        writeBusy = false;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        // Dropping the client reference makes startConnection a no-op and requires a new connect
        // before any send.
        gatt = null;
        serviceFound = false;
        notifyEnabled = false;
        descriptorWritten = false;
    }

    /** On a link made by connect, runs the service discovery again when no service was found yet. */
    @SuppressLint("MissingPermission")
    public void startConnection() {
        if (gatt != null && connected && !serviceFound) {
            gatt.discoverServices();
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void disconnect() {
        // The client must be closed before reset, because reset sets the gatt field to null.
        closeGatt(gatt);
        this.reset();
    }

    @NonNull
    @Override
    public String toString() {
        // Used in every log line; prints "sn:… mac:…" with a trailing space, or an empty string
        // when both are null.
        StringBuilder stringBuilder = new StringBuilder();
        if (serialNumber != null) {
            stringBuilder.append("sn:");
            stringBuilder.append(serialNumber);
            stringBuilder.append(" ");
        }
        if (macAddress != null) {
            stringBuilder.append("mac:");
            stringBuilder.append(macAddress);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Needs gatt and writeCharacteristic set by a completed discovery; with either still null,
     * this throws a NullPointerException.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private synchronized void writeData(@NonNull byte[] data) {
        // Only one write may be outstanding, so while one is in flight new frames wait in FIFO
        // order for onCharacteristicWrite.
        if (writeBusy) {
            pendingWrites.add(data); // 将数据添加到队列中
        } else {
            BluetoothHelper.logger.log("dhDevice_writeData", BluetoothHelper.bytesToHex(data));
            writeCharacteristic.setValue(data);
            // If the stack refuses the write, the link is torn down and writeBusy is left false.
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                gatt.disconnect();
                return;
            }
            // Set only after the stack accepted the write, so a refused write does not block the
            // queue.
            writeBusy = true; // 设置状态为写入进行中
        }
    }

    /**
     * Runs from onCharacteristicWrite; it clears the busy flag first so that writeData sends the
     * polled frame directly instead of queueing it again.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private synchronized void writeNextPending() {
        writeBusy = false; // 清除写入繁忙状态
        if (!pendingWrites.isEmpty()) {
            byte[] nextData = pendingWrites.poll(); // 获取并移除队列头部的数据
            writeData(nextData); // 写入下一个数据
        }
    }

    /**
     * isEncrypt only chooses the header byte, one higher when set; the payload is sent as given,
     * so a caller that wants it encrypted must pass it encrypted.
     */
    @SuppressLint("MissingPermission")
    public void sendData(@NonNull byte[] data, boolean isEncrypt) {
        // Payloads of up to 16 bytes fit one 20-byte frame: for example, 16 bytes plus the 4-byte
        // header give 20, sent as one 0xDC or 0xDD frame. An empty array gives a 4-byte frame with
        // length 0.
        if (data.length + 4 <= 20) {
            byte head = isEncrypt ? (byte) 0xDD : (byte) 0xDC;
            // The fourth header byte holds the payload length; it fits in a byte because a single
            // frame carries at most 16 bytes.
            byte[] headerFrame = new byte[]{head, 0x40, 0x00, (byte) data.length};
            byte[] sendData = new byte[data.length + 4];
            System.arraycopy(headerFrame, 0, sendData, 0, headerFrame.length);
            System.arraycopy(data, 0, sendData, headerFrame.length, data.length);
            writeData(sendData);
        } else {
            // Longer payloads always take at least two frames: one start frame, any middle frames,
            // then one end frame.
            int offset = 0;
            int total = data.length;
            // 分段发送
            while (offset < total) {
                int remaining = total - offset;
                // Worked example for 40 bytes: offset 0 with 40 left gives a 16-byte start frame;
                // offset 16 with 24 left gives a middle frame; offset 32 with 8 left gives an
                // 8-byte end frame.
                int chunkSize = Math.min(remaining, 16);

                byte[] headerFrame = new byte[]{0x00, 0x40, 0x00, (byte) chunkSize};

                // 根据当前offset判断每包的首部
                if (offset == 0) {
                    // The first chunk can never also be the last, since this branch only runs for
                    // more than 16 bytes.
                    headerFrame[0] = isEncrypt ? (byte) 0xD5 : (byte) 0xD4; // 起始帧
                } else if (remaining > 16) {
                    headerFrame[0] = isEncrypt ? (byte) 0xD1 : (byte) 0xD0; // 分包帧
                } else {
                    headerFrame[0] = isEncrypt ? (byte) 0xD9 : (byte) 0xD8; // 结束帧
                }

                // Every frame from this loop is 4 header bytes plus up to 16 payload bytes, never
                // more than 20.
                byte[] sendData = new byte[4 + chunkSize];
                System.arraycopy(headerFrame, 0, sendData, 0, 4);
                System.arraycopy(data, offset, sendData, 4, chunkSize);
                writeData(sendData);
                offset += chunkSize;
            }
        }
    }

    /**
     * Joins notification frames into messages and updates the session fields from each complete
     * message. It is synchronized because it shares the buffers with reset.
     */
    public synchronized void handleNotification(BluetoothGattCharacteristic characteristic) {
        try {
            // The value is read from the characteristic as it stands when the callback runs, and
            // is queued so that frames are handled in arrival order.
            receivedFrames.add(characteristic.getValue());
            // Each pass removes one frame. Start and middle frames only add their payload and
            // continue, while single and end frames go on to parse the joined message.
            while (!receivedFrames.isEmpty()) {
                byte[] frame = receivedFrames.remove(0);
                byte headerFrame = frame[0];
                // Start and middle frames, plain or encrypted, add everything after the 4-byte
                // header and wait for more.
                if (headerFrame == (byte) 0xD4 || headerFrame == (byte) 0xD0) {
                    frameBuffer.write(frame, 4, frame.length - 4);
                    continue;
                } else if (headerFrame == (byte) 0xD5 || headerFrame == (byte) 0xD1) {
                    frameBuffer.write(frame, 4, frame.length - 4);
                    continue;
                } else if (headerFrame == (byte) 0xD8 || headerFrame == (byte) 0xDC) {
                    // Plain single and end frames leave out the final byte as well as the header;
                    // for example, a 12-byte frame adds 7 bytes.
                    frameBuffer.write(frame, 4, frame.length - 5);
                } else if (headerFrame == (byte) 0xD9 || headerFrame == (byte) 0xDD) {
                    // Encrypted end and single frames are decrypted as one whole message, using
                    // the key and IV set by the public-key reply.
                    frameBuffer.write(frame, 4, frame.length - 4);
                    byte[] encryptedData = Lazy.decrypt(frameBuffer.toByteArray(), aesKey, aesIv, "AES/CBC/PKCS5Padding");
                    // An empty or failed decryption drops the buffer and any queued frames;
                    // otherwise the buffer is refilled with the plaintext.
                    if (encryptedData == null || encryptedData.length == 0) {
                        frameBuffer.reset();
                        receivedFrames.clear();
                    } else {
                        frameBuffer.reset();
                        frameBuffer.write(encryptedData);
                    }
                } else {
                    continue;
                }
                // Message layout: byte 0 holds the function, byte 1 the function type, and the
                // payload starts at byte 3.
                final byte[] data = frameBuffer.toByteArray();
                byte function = data[0];
                byte function_type = data[1];
                BluetoothHelper.logger.log("dhDevice_readData", BluetoothHelper.bytesToHex(data));
                // 处理大包
                if (function == (byte) 0x01 && function_type == (byte) 0x8e) {
                    // 获取sn 8e回应sn
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] getSN callback");
                    // The text runs from byte 3 up to, but not including, the last byte, and is
                    // kept only if it is non-empty.
                    String sn = Lazy.hexToString(Lazy.toHex(Arrays.copyOfRange(data, 3, data.length - 1)));
                    if (sn != null && !sn.isEmpty()) {
                        this.serialNumberText = sn;
                    }
                } else if (function == (byte) 0x05 && function_type == (byte) 0x85) {
                    // 获取 SecurityCode
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] getSC callback");
                    String securityCode = Lazy.hexToString(Lazy.toHex(Arrays.copyOfRange(data, 3, data.length - 1)));
                    if (securityCode != null && !securityCode.isEmpty()) {
                        this.secureCode = securityCode;
                    }
                } else if (function == (byte) 0x01 && function_type == (byte) 0x8F) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] GetDeviceAbility callback");
                    // Only bit 0 of the first payload byte decides device ability support.
                    deviceAbilitySupported = (data[3] & 0xFF & 0x01) == 0x01;
                } else if (function == (byte) 0x05 && function_type == (byte) 0x87) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] checkDevicePwd callback");
                    // The password counts as checked only when the first payload byte is zero.
                    passwordChecked = data[3] == 0x00;
                } else if (function == (byte) 0x05 && function_type == (byte) 0x81) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] postWIFIConfig callback");
                    wifiConfigPosted = true;
                } else if (function == (byte) 0x05 && function_type == (byte) 0x02) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] WIFIConfigConnectResult callback");
                    DHBluetoothException exception = null;
                    // Codes 0 to 3 map to connected, password error, SSID not found and unknown
                    // error. Any other code still marks the result as received, but with no error
                    // and wifiConnected unchanged.
                    if (data[3] == (byte) 0) {
                        wifiConnected = true;
                    } else if (data[3] == (byte) 1) {
                        exception = new DHBluetoothException("password error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigPasswordError);
                    } else if (data[3] == (byte) 2) {
                        exception = new DHBluetoothException("ssid not found", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigSSIDError);
                    } else if (data[3] == (byte) 3) {
                        exception = new DHBluetoothException("unknown error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigUnknowError);
                    }
                    // Marked as received here as well, so a later link drop does not turn this
                    // result into a success.
                    wifiConfigResultReceived = true;
                    wifiConfigError = exception;
                } else if (function == (byte) 0x00 && function_type == (byte) 0x8C) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] PublicKey callback");
                    // Everything after the 3-byte header is the encrypted session key, opened with
                    // localPrivateKey.
                    byte[] AESRawKey = Arrays.copyOfRange(data, 3, data.length);
                    byte[] sessionKey = Lazy.decryptWithKey(AESRawKey, this.localPrivateKey);
                    if (sessionKey != null && sessionKey.length > 2) {
                        // The IV is the first half of the session key; for example, a 32-byte
                        // session key gives a 16-byte IV. Keys of 2 bytes or less are ignored.
                        this.aesIv = Arrays.copyOfRange(sessionKey, 0, sessionKey.length / 2);
                        // The AES key comes from Lazy.deriveKeyMaterial and then a hex round trip
                        // through Lazy.normalizeHex.
                        byte[] aeskey = Lazy.deriveKeyMaterial(sessionKey);
                        this.aesKey = Lazy.fromHex(Lazy.normalizeHex(Lazy.toHex(aeskey)));
                    }
                } else if (function == (byte) 0x01 && function_type == (byte) 0x83) {
                    BluetoothHelper.logger.log(logTag, "[" + logTag + "] [updateValueForCharacteristic] CheckTime callback");
                    this.timeChecked = true;
                }
                // Emptied after each message so the next frame starts a new one.
                frameBuffer.reset();
            }
        } catch (Exception e) {
            // Any parse failure, including a message too short for the indexes above, drops the
            // buffer and all queued frames, so parsing starts again with the next notification.
            e.printStackTrace();
            frameBuffer.reset();
            receivedFrames.clear();
        }
    }
}
