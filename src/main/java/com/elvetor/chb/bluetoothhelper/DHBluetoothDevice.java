package com.elvetor.chb.bluetoothhelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import callback.BluetoothCallback;
import util.Lazy;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class DHBluetoothDevice {
    private final String TAG = "DHBluetoothDevice";
    public ScanResult scanResult;
    public Boolean bondRequested;
    public Boolean paired;
    public Boolean connectable;
    public Boolean encrypted;
    public Boolean ready;
    public String productName;
    public String deviceModel;
    public String deviceVersion;
    public String sn;
    public String snNumber;
    public String mac;
    public byte[] localKey;
    public byte[] sessionKey;
    public byte[] sessionIv;
    public boolean timeChecked;
    public String secureCode;
    public boolean permissionGranted;
    public boolean wifiConfigPosted;
    public boolean wifiConnectResultReceived;
    public boolean wifiConnected;
    public DHBluetoothException wifiConnectError;
    public boolean deviceInitialized;
    public boolean softApEnabled;
    public int softApStatus;  // 0 = enabled, -1 = unknown
    public String softApSsid;
    public boolean softApCallbackReceived;
    public Boolean deviceInfoFlag;
    public String pin;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public byte[] rawData;
    public int mtuSize;
    // Advertised fields that BluetoothHelper.parseScanResult fills in beside the ones above.
    public String deviceType;
    public String rssi;
    public boolean isInit;
    public boolean statusFlag2;
    public boolean statusFlag6;
    public boolean listening;
    public boolean serviceFound = false;
    public boolean characteristicFound = false;
    public boolean descriptorsWritten = false;
    private BluetoothGatt gatt;
    private Context context;
    private BluetoothCallback linkState;
    public boolean writePending = false;
    private Queue<byte[]> writeQueue = new LinkedList<>();
    private List<byte[]> receiveBuffers = new ArrayList<>();
    private ByteArrayOutputStream receiveStream = new ByteArrayOutputStream();

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private synchronized void sendNextWrite() {
        writePending = false;
        if (!writeQueue.isEmpty()) {
            writeCharacteristicData(writeQueue.poll());
        }
    }

    private synchronized void resetConnection() {
        resetState();
        snNumber = null;
        secureCode = null;
        deviceInfoFlag = null;
        writeQueue.clear();
        receiveBuffers.clear();
        receiveStream.reset();
        writePending = false;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        gatt = null;
        serviceFound = false;
        characteristicFound = false;
        descriptorsWritten = false;
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private synchronized void writeCharacteristicData(@NonNull byte[] data) {
        if (writePending) {
            writeQueue.add(data);
        } else {
            writeCharacteristic.setValue(data);
            writePending = gatt.writeCharacteristic(writeCharacteristic);
        }
    }

    public void resetState() {
        sessionKey = null;
        sessionIv = null;
        timeChecked = false;
        permissionGranted = false;
        wifiConfigPosted = false;
        wifiConnectResultReceived = false;
        wifiConnected = false;
        wifiConnectError = null;
        deviceInitialized = false;
        softApEnabled = false;
        softApStatus = -1;
        softApSsid = null;
        softApCallbackReceived = false;
    }

    public void resetSoftAp() {
        softApEnabled = false;
        softApStatus = -1;
        softApSsid = null;
        softApCallbackReceived = false;
    }

    /**
     * BluetoothHelper's flows call this on a device that their caller connected: it keeps an open
     * link and otherwise connects again with the context and listener of the last connect.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void connect() {
        if (gatt == null && context != null) {
            connect(context, linkState);
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void connect(Context context, BluetoothCallback linkState) {
        disconnect();
        this.context = context;
        this.linkState = linkState;

        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                Log.d(TAG,"[DHBluetoothDevice] [onCharacteristicChanged] " + DHBluetoothDevice.this.toString());
                handleReceived(characteristic);
            }

            @Override
            public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {
                super.onCharacteristicRead(gatt, characteristic, value, status);
                Log.d(TAG,"[DHBluetoothDevice] [onCharacteristicRead] " + DHBluetoothDevice.this.toString());
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                Log.d(TAG,"[DHBluetoothDevice] [onCharacteristicRead] " + DHBluetoothDevice.this.toString());
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                Log.d(TAG,"[DHBluetoothDevice] [onCharacteristicWrite] " + DHBluetoothDevice.this.toString() + " " + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    sendNextWrite();
                } else {
                    closeGatt(gatt);
                }
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.d(TAG,"[DHBluetoothDevice] [onConnectionStateChange] " + DHBluetoothDevice.this.toString() + " status:" + status + " newState:" + newState);
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    if (gatt.discoverServices()) {
                        linkState.onConnectionStateChanged(DHBluetoothDevice.this, BluetoothGatt.STATE_CONNECTED);
                        return;
                    }
                }
                dropLink(gatt);
            }

            @SuppressLint("MissingPermission")
            private void dropLink(BluetoothGatt gatt) {
                closeGatt(gatt);
                if (DHBluetoothDevice.this.gatt == gatt) {
                    DHBluetoothDevice.this.gatt = null;
                }
                linkState.onConnectionStateChanged(DHBluetoothDevice.this, BluetoothGatt.STATE_DISCONNECTED);
            }

            @Override
            public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status, @NonNull byte[] value) {
                super.onDescriptorRead(gatt, descriptor, status, value);
                Log.d(TAG,"[DHBluetoothDevice] [onDescriptorRead] " + DHBluetoothDevice.this.toString());
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
                Log.d(TAG,"[DHBluetoothDevice] [onDescriptorRead] " + DHBluetoothDevice.this.toString());
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                Log.d(TAG,"[DHBluetoothDevice] [onDescriptorWrite] " + DHBluetoothDevice.this.toString() + " status:" + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    descriptorsWritten = true;
                    linkState.onNotificationsEnabled(DHBluetoothDevice.this, status);
                } else {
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
                Log.d(TAG,"[DHBluetoothDevice] [onReliableWriteCompleted] " + DHBluetoothDevice.this.toString());
            }

            @Override
            public void onServiceChanged(@NonNull BluetoothGatt gatt) {
                super.onServiceChanged(gatt);
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                linkState.onServicesDiscovered(DHBluetoothDevice.this, status);
                Log.d(TAG,"[DHBluetoothDevice] [onServicesDiscovered] " + DHBluetoothDevice.this.toString() + " status:" + status);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    dropLink(gatt);
                    return;
                }
                try {
                    BluetoothGattService service = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
                    if (service == null) {
                        dropLink(gatt);
                        return;
                    }
                    serviceFound = true;
                    notifyCharacteristic = service.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
                    if (notifyCharacteristic == null) {
                        dropLink(gatt);
                        return;
                    }
                    characteristicFound = true;
                    writeCharacteristic = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
                    for (int i = 0; i < service.getCharacteristics().size(); i++) {
                        gatt.setCharacteristicNotification(service.getCharacteristics().get(i), true);
                    }
                    if (gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                        List<BluetoothGattDescriptor> descriptors = notifyCharacteristic.getDescriptors();
                        if (descriptors.size() > 0) {
                            for (int i = 0; i < descriptors.size(); i++) {
                                BluetoothGattDescriptor descriptor = descriptors.get(i);
                                if (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                                    continue;
                                }
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(descriptor);
                                break;
                            }
                        } else {
                            descriptorsWritten = true;
                            linkState.onNotificationsEnabled(DHBluetoothDevice.this, BluetoothGatt.GATT_SUCCESS);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    closeGatt(gatt);
                } catch (Throwable e) {
                    closeGatt(gatt);
                    throw e;
                }
            }

            @Override
            public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
                super.onCharacteristicChanged(gatt, characteristic, value);
                Log.d(TAG,"[DHBluetoothDevice] [onCharacteristicChanged] " + DHBluetoothDevice.this.toString());
            }
        };

        gatt = scanResult.getDevice().connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void disconnect() {
        closeGatt(gatt);
        resetConnection();
    }

    public synchronized void handleReceived(BluetoothGattCharacteristic characteristic) {
        try {
            receiveBuffers.add(characteristic.getValue());
            while (!receiveBuffers.isEmpty()) {
                byte[] value = receiveBuffers.remove(0);
                byte head = value[0];
                // start and middle fragments are only buffered
                if (head == (byte) 0xd4 || head == (byte) 0xd0 || head == (byte) 0xd5 || head == (byte) 0xd1) {
                    receiveStream.write(value, 4, value.length - 4);
                    continue;
                }
                // final or single packets; 0xd9 and 0xdd carry encrypted data
                if (head == (byte) 0xd8 || head == (byte) 0xdc || head == (byte) 0xd9 || head == (byte) 0xdd) {
                    if (head == (byte) 0xd9 || head == (byte) 0xdd) {
                        receiveStream.write(value, 4, value.length - 4);
                        byte[] decrypted = Lazy.decrypt(receiveStream.toByteArray(), sessionKey, sessionIv, "AES/CBC/PKCS5Padding");
                        if (decrypted == null || decrypted.length == 0) {
                            receiveStream.reset();
                            receiveBuffers.clear();
                        } else {
                            receiveStream.reset();
                            receiveStream.write(decrypted);
                        }
                    } else {
                        receiveStream.write(value, 4, value.length - 5);
                    }

                    value = receiveStream.toByteArray();
                    byte type1 = value[0];
                    byte type2 = value[1];
                    // getSN
                    if ((type1 == (byte) 0x01) && (type2 == (byte) 0x8e)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] getSN callback");
                        byte[] data = Arrays.copyOfRange(value, 3, value.length - 1);
                        String sn = Lazy.hexToString(Lazy.toHex(data));
                        if (sn != null && !sn.isEmpty()) {
                            snNumber = sn;
                        }
                    } else if ((type1 == (byte) 0x01) && (type2 == (byte) 0x8f)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] getDeviceInfo callback");
                        byte[] data = Arrays.copyOfRange(value, 3, value.length - 1);
                        if (data.length > 0) {
                            deviceInfoFlag = ((data[0] & 0x2) != 0x0);
                        }
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x85)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] getSC callback");
                        byte[] data = Arrays.copyOfRange(value, 3, value.length - 1);
                        String sc = Lazy.hexToString(Lazy.toHex(data));
                        if (sc != null && !sc.isEmpty()) {
                            secureCode = sc.replace("\u0000", "").trim();
                        }
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x87)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] deviceCheckPermission callback");
                        permissionGranted = (value[3] == 0x00);
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x81)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] postWIFIConfig callback");
                        wifiConfigPosted = true;
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x02)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] WIFIConfigConnectResult callback");
                        DHBluetoothException error = null;
                        if (value[3] == 0x0) {
                            wifiConnected = true;
                        } else if (value[3] == 0x1) {
                            error = new DHBluetoothException("password error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigPasswordError);
                        } else if (value[3] == 0x2) {
                            error = new DHBluetoothException("ssid not found", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigSSIDError);
                        } else if (value[3] == 0x3) {
                            error = new DHBluetoothException("unknown error", DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigUnknowError);
                        }
                        wifiConnectResultReceived = true;
                        wifiConnectError = error;
                    } else if ((type1 == (byte) 0x00) && (type2 == (byte) 0x8c)) {
                        // Public Key
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] PublicKey callback");
                        byte[] originalData = Lazy.decryptWithKey(Arrays.copyOfRange(value, 3, value.length), localKey);
                        if (originalData != null && originalData.length > 2) {
                            sessionIv = Arrays.copyOfRange(originalData, 0, originalData.length / 2);
                            sessionKey = Lazy.fromHex(
                                    Lazy.normalizeHex(
                                            Lazy.toHex(
                                                    Lazy.deriveKeyMaterial(originalData))));
                        }
                    } else if ((type1 == (byte) 0x01) && (type2 == (byte) 0x83)) {
                        // Check Time
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] CheckTime callback");
                        timeChecked = true;
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x8D)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] InitDevice callback");
                        deviceInitialized = (value[3] == 0x00);
                    } else if ((type1 == (byte) 0x05) && (type2 == (byte) 0x8E)) {
                        Log.d(TAG,"[DHBluetoothDevice] [updateValueForCharacteristic] SoftAPControl callback");
                        softApStatus = value[3] & 0xFF;
                        softApEnabled = (value[3] == 0x00);
                        if (value.length > 4) {
                            int ssidLen = Math.min(32, value.length - 4);
                            byte[] ssidBytes = Arrays.copyOfRange(value, 4, 4 + ssidLen);
                            softApSsid = new String(ssidBytes, StandardCharsets.UTF_8).trim().replace("\u0000", "");
                        }
                        softApCallbackReceived = true;
                    }
                    receiveStream.reset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            receiveStream.reset();
            receiveBuffers.clear();
        }
    }

    @SuppressLint("MissingPermission")
    public void sendPayload(@NonNull byte[] payload, boolean encrypted) {
        int chunkSize = 16;
        int payloadLen = payload.length;
        if (payloadLen + 4 <= 20) {
            byte flags = (byte) 0xDC;
            byte[] stageFlags = new byte[]{encrypted ? (byte) (flags | 0x01) : flags, 0x40, 0x00, (byte) payload.length};
            byte[] sendData = new byte[payload.length + stageFlags.length];
            System.arraycopy(stageFlags, 0, sendData, 0, stageFlags.length);
            System.arraycopy(payload, 0, sendData, stageFlags.length, payload.length);
            writeCharacteristicData(sendData);
        } else {
            byte flags = (byte) 0x00;
            for (int position = 0; position < payloadLen; ) {
                int remaining = payloadLen - position;
                int size = Math.min(remaining, chunkSize);
                byte[] stageFlags = new byte[]{flags, 0x40, 0x00, (byte) size};
                if (position == 0) {
                    // Initial package
                    stageFlags[0] = encrypted ? (byte) 0xD5 : (byte) 0xD4;
                } else if (remaining > chunkSize) {
                    // Continuation packages
                    stageFlags[0] = encrypted ? (byte) 0xD1 : (byte) 0xD0;
                } else {
                    // Ending package
                    stageFlags[0] = encrypted ? (byte) 0xD9 : (byte) 0xD8;
                }

                byte[] sendData = new byte[size + stageFlags.length];
                System.arraycopy(stageFlags, 0, sendData, 0, stageFlags.length);
                System.arraycopy(payload, position, sendData, stageFlags.length, size);
                writeCharacteristicData(sendData);

                position += size;
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (sn != null) {
            sb.append("sn:").append(new String(sn)).append(" ");
        }

        if (mac != null) {
            sb.append("mac:").append(mac).append(" ");
        }
        return sb.toString();
    }
}
