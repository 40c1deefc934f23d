/*
 * Drives the Bluetooth add flow of BleStepsTest until the phone has opened a link to the hub, then
 * puts a PlayedHub behind that link so the flow's writes get answers. The hub's own thread gathers
 * the frames the phone writes into packets and replies through the phone's own callback. The test
 * waits until the hub has been handed the Wi-Fi name, marks the hub online in CloudStandIn, and
 * checks the success page and the site the device was bound in.
 */
package com.ralrevel.add_device.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import protocol.CryptoUtils;
import util.Lazy;

/**
 * The Bluetooth setup of BleStepsTest, with the hub played through the link: it exchanges keys,
 * tells its serial and safe code, takes the time and the home Wi-Fi, and joins the cloud; the flow
 * binds it in the picked site and ends on its success page.
 */
@RunWith(RobolectricTestRunner.class)
public class BleStepsSuccessTest {
    /**
     * Activities from which the flow's next screen may be started; BleStepsTest.started searches
     * them and appends each screen it sets up.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Test
    public void theHubThatTakesTheWifiOverBluetoothIsBoundAndEndsOnTheSuccessPage() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            opened.add(start.get());
            opened.add(screen.get());
            // The three-argument toLink allows Bluetooth up front, so no permission page comes,
            // and true keeps the phone's Wi-Fi connected.
            BluetoothGatt gatt = BleStepsTest.toLink(opened, screen, true);
            // The hub takes the link and answers over it.
            PlayedHub played = new PlayedHub(gatt);
            // The phone sees the link connected; from here its discovery and writes run through
            // the hub's overrides.
            played.connect();
            // wifi is set on the hub's thread when the Wi-Fi packet arrives, and the wait polls it
            // for up to 100 seconds.
            AddFlow.await(() -> played.wifi != null, 100_000);
            assertEquals("HomeNet", played.wifi);
            // On the home Wi-Fi the hub joins the cloud.
            CloudStandIn.start().hold("device", BleStepsTest.HUB, new JSONObject().put("deviceId", BleStepsTest.HUB).put("status", "online"));
            SmbLinkResultActivity result = BleStepsTest.started(opened, SmbLinkResultActivity.class);
            // A link that completes leaves SoundMode as the result, where the dropped link of
            // BleStepsTest leaves IdleMode.
            assertTrue(result.getIntent().getParcelableExtra("linkResult") instanceof AddMode.SoundMode);
            assertEquals("S1", CloudStandIn.start().held("device", BleStepsTest.HUB).getString("siteId"));
        } finally {
            // In finally so that it runs even when an assertion fails.
            CloudStandIn.stop();
        }
    }

    /**
     * The hub's side of the link, on the host's Bluetooth stand-in: its service, and its answers to
     * what the phone writes: its half of the key exchange (a session key under the phone's public
     * key), its serial and safe code, the time, its abilities, and the Wi-Fi that it is given.
     */
    private static final class PlayedHub extends BluetoothGattCallback {
        /**
         * The primary service offered to the phone: a write characteristic (fff1) for the phone's
         * frames and a notify characteristic (fff2) for the hub's.
         */
        private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        private final BluetoothGatt gatt;
        /**
         * The flow's own callback, which the hub forwards to after taking its place on the link.
         */
        private final BluetoothGattCallback phone;
        /**
         * The hub's outgoing channel: send puts each frame into its value and tells the phone that
         * it changed.
         */
        private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        /**
         * The bytes of a packet, gathered across frames without their 4-byte heads until the end
         * frame; touched only on the link thread.
         */
        private final ByteArrayOutputStream frames = new ByteArrayOutputStream();
        /**
         * One thread keeps acknowledgements and replies in write order, and as a daemon it cannot
         * keep the JVM alive after the test.
         */
        private final ExecutorService link = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "played hub");
            thread.setDaemon(true);
            return thread;
        });
        /**
         * Filled from a Random seeded with 7, so every run wraps the same 32 bytes.
         */
        private final byte[] sessionKey = new byte[32];
        /**
         * Set only once the key exchange has been answered, and every encrypted packet in either
         * direction uses them, so the exchange has to come first.
         */
        private byte[] key, iv;
        /**
         * Written on the hub's thread and read by the test's wait, hence volatile.
         */
        volatile String wifi;

        PlayedHub(BluetoothGatt gatt) {
            this.gatt = gatt;
            ShadowBluetoothGatt link = Shadow.extract(gatt);
            // Read before setGattCallback(this) below; in the other order the hub would forward to
            // itself.
            phone = link.getGattCallback();
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            // The standard client configuration descriptor, which the phone writes to switch
            // notifications on.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            link.addDiscoverableService(service);
            link.allowCharacteristicNotification(notify);
            // From here the shadow delivers the link's events to the hub, which passes them on.
            link.setGattCallback(this);
            new java.util.Random(7).nextBytes(sessionKey);
        }

        void connect() {
            // Reports a successful connection as if the hub had accepted it, through the
            // forwarding override below.
            onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        /**
         * This override and the two after it pass link events through unchanged, so the flow runs
         * its own connect, discovery and notification steps.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            phone.onConnectionStateChange(g, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        /**
         * A frame that the phone wrote: acknowledged, as a link does, on the hub's own thread; a
         * packet is whole at its end (or single) frame.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
            // Copied at once, so that a later write into the same characteristic cannot change
            // these bytes before the hub's thread reads them.
            byte[] frame = written.getValue().clone();
            link.execute(() -> {
                // The acknowledgement is made on the hub's thread, not the caller's, before the
                // frame is read.
                phone.onCharacteristicWrite(g, written, status);
                frames.write(frame, 4, frame.length - 4);
                int head = frame[0] & 0xFF;
                // Heads 0xD8 and 0xDC (plain) or 0xD9 and 0xDD (encrypted) end a packet, matching
                // send below; any other frame only adds to frames.
                if (head != 0xD8 && head != 0xD9 && head != 0xDC && head != 0xDD) return;
                byte[] data = frames.toByteArray();
                frames.reset();
                // The odd heads carry the low bit that send sets for encrypted packets, so only
                // these are decrypted with the session key and IV.
                if (head == 0xD9 || head == 0xDD) data = Lazy.decrypt(data, key, iv, "AES/CBC/PKCS5Padding");
                try {
                    answer(data);
                } catch (Exception e) {
                    // A failing answer is printed rather than thrown, so the hub's thread keeps
                    // serving later frames and the test fails by its wait instead.
                    e.printStackTrace();
                }
            });
        }

        private void answer(byte[] packet) throws Exception {
            // A packet reads as function, type and payload length, then the payload from index 3;
            // each reply keeps the function and sets the high bit of the type, e.g. 0x0C is
            // answered with 0x8C.
            int function = packet[0], type = packet[1];
            if (function == 0x00 && type == 0x0C) {
                // The phone's public key (its modulus): the session key goes back under it.
                byte[] modulus = Arrays.copyOfRange(packet, 3, 3 + (packet[2] & 0xFF));
                PublicKey phoneKey = KeyFactory.getInstance("RSA").generatePublic(
                        new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(65537)));
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, phoneKey);
                byte[] wrapped = rsa.doFinal(sessionKey);
                ByteBuffer reply = ByteBuffer.allocate(3 + wrapped.length).put((byte) 0x00).put((byte) 0x8C)
                        .put((byte) wrapped.length).put(wrapped);
                // Sent plain, since the phone has no session key until it unwraps this reply.
                send(reply.array(), false);
                // The IV is the first 16 bytes of the session key, and the key comes from
                // Lazy.deriveKeyMaterial; both are set on this thread before it reads the next
                // packet.
                iv = Arrays.copyOfRange(sessionKey, 0, 16);
                key = Lazy.deriveKeyMaterial(sessionKey);
            } else if (function == 0x01 && type == 0x0E) {
                send(reply(0x01, 0x8E, BleStepsTest.HUB.getBytes()), true);
            } else if (function == 0x05 && type == 0x05) {
                send(reply(0x05, 0x85, "SC7H2K9Q".getBytes()), true);
            } else if (function == 0x01 && type == 0x03) {
                // These two requests are answered with a single zero byte.
                send(reply(0x01, 0x83, new byte[]{0}), true);
            } else if (function == 0x01 && type == 0x0F) {
                send(reply(0x01, 0x8F, new byte[]{0}), true);
            } else if (function == 0x05 && type == 0x01) {
                // The name sits in a fixed 32-byte field, bytes 3 to 34; trim drops the zero bytes
                // that pad it, e.g. "HomeNet" plus 25 zeros gives "HomeNet".
                wifi = new String(Arrays.copyOfRange(packet, 3, 35), StandardCharsets.UTF_8).trim();
                send(reply(0x05, 0x81, new byte[]{0}), true);
                // After the acknowledgement the hub sends a second, unasked packet of type 0x02.
                send(reply(0x05, 0x02, new byte[]{0}), true);
            }
        }

        private static byte[] reply(int function, int type, byte[] payload) {
            // The layout that answer reads: function, type, one length byte, then the payload;
            // e.g. reply(0x01, 0x83, {0}) gives the 4 bytes 01 83 01 00.
            return ByteBuffer.allocate(3 + payload.length).put((byte) function).put((byte) type)
                    .put((byte) payload.length).put(payload).array();
        }

        /** A packet with its check byte, encrypted or plain, in frames of 16 bytes as the hub notifies them. */
        private void send(byte[] packet, boolean encrypted) {
            // The check byte is added before any encryption, so encryption covers it too.
            byte[] data = CryptoUtils.encodePacket(packet);
            if (encrypted) data = CryptoUtils.encrypt(data, key, iv, "AES/CBC/PKCS5Padding");
            for (int offset = 0; offset < data.length; offset += 16) {
                int size = Math.min(16, data.length - offset);
                // For example, 40 bytes go out as 16 under 0xD4, 16 under 0xD0 and the last 8
                // under 0xD8, while 16 bytes or fewer go as one frame under 0xDC.
                int head = data.length <= 16 ? 0xDC : offset == 0 ? 0xD4 : offset + size < data.length ? 0xD0 : 0xD8;
                // The low bit of the head marks encryption; the head is followed by 0x40, a zero
                // byte, the frame's data size, and then the data.
                byte[] frame = ByteBuffer.allocate(4 + size).put((byte) (head | (encrypted ? 1 : 0))).put((byte) 0x40)
                        .put((byte) 0).put((byte) size).put(data, offset, size).array();
                notify.setValue(frame);
                // Each frame reaches the phone's callback directly on the hub's thread, so the
                // frames arrive in order.
                phone.onCharacteristicChanged(gatt, notify);
            }
        }
    }
}
