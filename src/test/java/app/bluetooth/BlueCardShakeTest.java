package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.devicemanager_phone.p_webasc.BlueCardHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_webasc.BlueCardSelectOpenWayActivity;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The Bluetooth card's other way to open a door: on the card screen the user picks "shake" on the
 * open-way screen (the title's right button), then shakes the phone; the phone vibrates, the card
 * scans for door units, connects to the one that advertises the maker's data, signs the door's
 * random number and the door opens, after which the scan stops until the next shake.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCardShakeTest {

    @Test
    public void shakingThePhoneOpensTheDoor() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            AppStart.signIn();
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
            BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            adapter.enable();
            ShadowSensorManager sensors = Shadow.extract(app.getSystemService(Context.SENSOR_SERVICE));
            Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            sensors.addSensor(accelerometer);

            BlueCardInfo card = new BlueCardInfo();
            card.setCardId(0x0102030405060708L);
            card.setCardNo("card-key");
            card.setCardName("Front door");
            Bundle extras = new Bundle();
            extras.putParcelable("bluetooth_card_data", card);
            ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(extras).navigation();
            ActivityController<BlueCardHomeActivity> screen =
                    Robolectric.buildActivity(BlueCardHomeActivity.class, AppStart.nextStartedActivity()).setup();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
            screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            AppStart.idle();

            // The title's right button opens the open-way screen; the user picks "shake".
            CommonTitle title = screen.get().findViewById(R.id.wc_device_title);
            title.getTitleRight().performClick();
            Intent wayIntent = AppStart.nextStartedActivity();
            assertEquals(BlueCardSelectOpenWayActivity.class.getName(), wayIntent.getComponent().getClassName());
            ActivityController<BlueCardSelectOpenWayActivity> way = Robolectric.buildActivity(BlueCardSelectOpenWayActivity.class, wayIntent).setup();
            way.get().findViewById(R.id.open_way1_layout).performClick();
            Activity picked = way.get();
            assertTrue(picked.isFinishing());
            way.pause().stop().destroy();
            shadowOf(screen.get()).receiveResult(wayIntent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
            AppStart.idle();

            // A door unit (with the maker's data) and a phone come into range of the running scan.
            ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
            BluetoothDevice door = adapter.getRemoteDevice("00:11:22:33:44:55");
            BluetoothDevice phone = adapter.getRemoteDevice("66:77:88:99:AA:BB");
            advertise(scanner, DoorUnit.advertisement(phone, new byte[]{0x02, 0x01, 0x06}));
            advertise(scanner, DoorUnit.advertisement(door, new byte[]{0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 0x48, 0x44, 0x01, 0x02}));
            ShadowBluetoothDevice doorUnit = Shadow.extract(door);

            // The shake: a still reading, then a jolt (the screen takes readings at least 100 ms
            // apart, by the wall clock).
            shake(sensors, accelerometer, 0f);
            Thread.sleep(150);
            shake(sensors, accelerometer, 100f);
            assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

            AppStart.await(() -> !doorUnit.getBluetoothGatts().isEmpty());
            assertEquals(1, doorUnit.getBluetoothGatts().size());
            assertTrue(((ShadowBluetoothDevice) Shadow.extract(phone)).getBluetoothGatts().isEmpty());
            BluetoothGatt gatt = doorUnit.getBluetoothGatts().get(0);
            DoorUnit unit = new DoorUnit(gatt, card);
            unit.callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            for (int i = 0; i < 50 && ScanCache.ScanCacheAccessor.getTimestamps().isEmpty(); i++) AppStart.idle();
            assertTrue(unit.signatureChecked);
            assertEquals(1, ScanCache.ScanCacheAccessor.getTimestamps().size());
            // The door is open: the shake's scan stops.
            assertTrue(scanner.getScanCallbacks().isEmpty());
            screen.pause().stop().destroy();
        }
    }

    /** The stack reports an advertisement to the scans that are running, as a radio in range does. */
    private static void advertise(ShadowBluetoothLeScanner scanner, ScanResult result) {
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }

    private static void shake(ShadowSensorManager sensors, Sensor accelerometer, float x) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0f, 0f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        AppStart.idle();
    }
}
