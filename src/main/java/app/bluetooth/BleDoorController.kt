/*
 * Runs a Bluetooth LE door-opening exchange. A worker thread takes scan results from a shared
 * queue and connects them one at a time on the main thread. Each connection then goes through
 * service discovery, notification setup, a mode-switch write, a login frame, a challenge reply and
 * a signed card frame sent in chunks. Per-device state lives in ScanCache maps keyed by the
 * device's string form, mostly in the GattConnection session created before connecting, and the
 * GATT callback reads and updates that session to pick the next step. startOpenDoor must run first
 * because it sets the open mode and the card that sendBlueCardNo reads.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import events.EventDispatcher
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * activity is the context passed to connectGatt, and it is used to rebuild the scan manager after
 * a 0x101 connection status.
 */
class BleDoorController(val activity: BaseActivity) {


    /**
     * 当前使用的虚拟卡
     */
    lateinit var usedBlueCardInfo: BlueCardInfo

    /**
     * 超时发送的flag
     */
    var stopped = false

    /**
     * 定时器
     */
    private var timer: Timer? = null
    /**
     * Every 3000 ms, starting at once, finds the session with the oldest creation timestamp and
     * resets everything if it is older than 7000 ms. Sessions leave deviceSessions only on a
     * handled open response or a full disconnect. Example: a session created at t=0 that never
     * opens is 6000 ms old at the third run and 9000 ms old at the fourth, which triggers the
     * reset.
     */
    private fun startTimeoutCheck() {
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                val now = System.currentTimeMillis()
                // Starting at 0 means that with no sessions nothing is chosen, deviceTag stays
                // empty and no reset happens.
                var maxPeriod: Long = 0
                var deviceTag: String? = ""
                ScanCache.deviceSessions.entries.forEach {
                    if (it.value.timestamp != null && now - it.value.timestamp!! > maxPeriod) {
                        maxPeriod = now - it.value.timestamp!!
                        deviceTag = it.key
                    }
                }
                LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "$deviceTag 超时 $maxPeriod")
                if (maxPeriod > 7000) {
                    LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "$deviceTag 超时")
                    // While stopped is true the worker loops create no new sessions;
                    // resetAfterDisconnect sets it back to false.
                    stopped = true
                    // shutdownNow interrupts the worker blocked in take(), which ends its loop
                    // through the InterruptedException handler; a shut-down executor rejects new
                    // tasks, so resetAfterDisconnect builds a new one.
                    executor.shutdownNow()
                    BlueScanManager.getInstance()?.stopScan()
                    endConnectionsAndReset()
                }
            }
        }
        // Each call creates a new Timer and keeps only the latest in timer, which is the one
        // clearData cancels.
        timer?.scheduleAtFixedRate(timerTask, Date(), 3000)
    }

    /**
     * Full stop: scanning, queued results, connections, workers and the timer. Nothing in this
     * class sets scanEnabled or autoEnabled back to true, so after this the worker loops exit on
     * the next item they dequeue, even on a fresh executor.
     */
    fun clearData() {
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "清除数据 clearData")
        handler.removeMessages(0)
        BlueScanManager.getInstance()?.stopScan()
        endConnections()
        ScanCache.scanResults.clear()
        ScanCache.pendingScanResults.clear()
        executor.shutdownNow()
        scanEnabled = false
        autoEnabled = false
        timer?.cancel()
    }


    /**
     * Core size equals the CPU count, the maximum is twice that, and the queue holds 10 tasks.
     * Each open loop holds one thread until it is interrupted. handleOpenResponse (mode 2) and
     * resetAfterDisconnect swap in a new pool of the same shape after shutting this one down.
     */
    var executor: ExecutorService = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(), Runtime.getRuntime()
            .availableProcessors() * 2, 100, TimeUnit.SECONDS, LinkedBlockingQueue(10)
    )
    /**
     * Main-thread handler: connectGatt, discoverServices, disconnects and the reset sequence are
     * all posted here rather than run on the callback or worker threads.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * 开门的方式
     */
    private var openDoorWay = 1

    private var enabled = true

    /**
     * 是否可以执行任务
     */
    private var scanEnabled = true
    /**
     * Checked by the startAutoOpen loop in the same way the startSwagOpen loop checks scanEnabled;
     * only clearData changes either flag.
     */
    private var autoEnabled = true


    /**
     * Used after a successful mode-1 open. The startAutoOpen worker is still blocked on the queue,
     * so results from the restarted scan feed it directly.
     */
    private fun scheduleReopenDoor() {
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "3秒后重新开门 ")
        handler.postDelayed({ BlueScanManager.getInstance()?.startScan() }, 3000)
    }

    /**
     * Mode-2 loop: starts scanning, then a worker turns queued scan results into connections until
     * it is interrupted or scanEnabled is false.
     */
    private fun startSwagOpen() {
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "swagOpenDoor")
        BlueScanManager.getInstance()?.startScan()
        executor.execute {
            try {
                while (true) {
                    // take() blocks until a result arrives; shutdownNow interrupts it, which ends
                    // up in the catch block below.
                    val scanResult = ScanCache.scanQueue.take() ?: break
                    if (!scanEnabled) break
                    // A device already in scanResults has a connection in progress, so later
                    // sightings are skipped until its disconnect callback or a reset removes it.
                    if (ScanCache.scanResults[scanResult.device.toString()] == null) {
                        ScanCache.pendingScanResults[scanResult.device.toString()] = scanResult
                        // The session is created here, before connectDevice runs on the main
                        // thread, so a second sighting of the same device queued meanwhile finds
                        // it and is skipped.
                        if (ScanCache.deviceSessions[scanResult.device.toString()] == null && !stopped) {
                            val gattConnection = GattConnection()
                            // startTimeoutCheck measures session age from this value.
                            gattConnection.timestamp = System.currentTimeMillis()
                            ScanCache.deviceSessions[scanResult.device.toString()] = gattConnection
                            handler.post { connectDevice(scanResult, scanResult.device) }
                            // Spaces connection attempts from this loop at least one second apart.
                            Thread.sleep(1000)
                        }
                    }
                }
            } catch (e: InterruptedException) {
                LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "threadPoolExecutor showdown")
                e.printStackTrace()
            }
        }
    }

    /**
     * Only logs: the number of recorded opens and, once there are five or more, the span of the
     * last five. Example: timestamps 1000, 2000, 4000, 7000, 11000 log 11000 − 1000 = 10000 ms.
     */
    private fun checkOpenFrequency() {
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "openDoorTimes = " + ScanCache.timestamps.size)
        if (ScanCache.timestamps.size >= 5) {
            LogUtil.d(
                "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                "相差时间 = " + (ScanCache.timestamps[ScanCache.timestamps.size - 1] - ScanCache.timestamps[ScanCache.timestamps.size - 5])
            )
        }
    }

    /**
     * One callback per connection. It captures scanResult so every handler finds its session
     * through that device's key. Each GATT event advances the exchange: connect leads to
     * discovery, discovery to the descriptor writes, the last descriptor write to switchMode, and
     * then notifications and write completions drive login, challenge and signed frame.
     */
    private fun createGattCallback(scanResult: ScanResult): BluetoothGattCallback = object :
        BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtil.d(
                "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                "onConnectionStateChange newstate:$newState status:$status ${scanResult.device}"
            )
            // A failed connection keeps its deviceSessions and scanResults entries, so the loops
            // skip the device. In mode 1 the timeout check later resets it once the session is
            // older than 7000 ms.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d(
                    "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                    " status = $status " + "移除真正连接的蓝牙 " + scanResult.device
                )
                // For status 0x101 the whole controller state is cleared, and the scan manager
                // singleton is replaced with one built from activity.
                if (status == 0x101) {
                    clearData()
                    BlueScanManager.setInstance(null)
                    BlueScanManager.getOrCreate(activity)
                }
                disconnectGattLater(gatt)
                gatt.close()
                return
            }
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    // backupGatt is the callback's GATT object; in this class it appears only in
                    // the disconnect logs, while writes use the gatt stored by connectDevice.
                    if (ScanCache.deviceSessions[scanResult.device.toString()] != null)
                        ScanCache.deviceSessions[scanResult.device.toString()]!!.backupGatt = gatt
                    LogUtil.d(
                        "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                        " bluetoothGatt =  $gatt"
                    )
                    LogUtil.d(
                        "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                        "蓝牙连接成功 ============>GATT Connect Success！！<============= " + scanResult.device
                    )
                    // Discovery runs on the main thread; discoverServicesLater skips it if the
                    // session was removed in the meantime, for example by disconnectAll.
                    handler.post { discoverServicesLater(scanResult, gatt) }
                }
                BluetoothGatt.STATE_DISCONNECTED -> {
                    LogUtil.d(
                        "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                        " newState = $newState " + "移除真正连接的蓝牙 " + scanResult.device
                    )
                    // Removing the scanResults entry makes the device eligible again only if its
                    // session is also gone. After a handled open response, handleOpenResponse has
                    // already removed it, so a later sighting reconnects.
                    gatt.close()
                    ScanCache.scanResults.remove(scanResult.device.toString())
                }
                else -> {
                    LogUtil.d(
                        "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
                        " newState = $newState " + "移除真正连接的蓝牙 " + scanResult.device
                    )
                    disconnectGattLater(gatt)
                }
            }

        }

        // The session check guards against discovery after disconnectAll or a handled open
        // response has removed the session.
        @SuppressLint("MissingPermission")
        private fun discoverServicesLater(
            scanResult: ScanResult, gatt: BluetoothGatt
        ) {
            if (ScanCache.deviceSessions[scanResult.device.toString()] != null) {
                val discoverServices = gatt.discoverServices()
                LogUtil.d(
                    "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "开始查找蓝牙服务 $discoverServices "
                )
            }
        }

        // Sets up the link for the exchange. The fff0 service must exist; fff2 is the notify
        // characteristic whose descriptors are enabled, and fff1 is the characteristic every frame
        // is written to. dirty is set whatever the status.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            ScanCache.deviceSessions[scanResult.device.toString()]?.dirty = true
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onServicesDiscovered(), status = $status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "查找蓝牙服务成功")
                val service = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
                if (service == null) {
                    LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "Device Info Service is null ,disconnect GATT...")
                    disconnectGattLater(gatt)
                    return
                }
                // Notification setup runs only once per session; if readCharacteristic is already
                // set, a repeated discovery leaves it alone.
                if (ScanCache.deviceSessions[scanResult.device.toString()]?.readCharacteristic == null) {
                    val mCharacteristic = service.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))
                    // setCharacteristicNotification only turns on local delivery; the device sends
                    // notifications only after its descriptor is written with
                    // ENABLE_NOTIFICATION_VALUE.
                    val isEnableNotify = gatt.setCharacteristicNotification(mCharacteristic, true)
                    LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "isEnableNotify = $isEnableNotify")
                    //=================通知接收的特征值是否可用===================
                    if (isEnableNotify) {
                        // Android allows one outstanding GATT operation, so only the first
                        // descriptor is written here; the list is saved so onDescriptorWrite can
                        // write the rest one at a time.
                        val descriptors = mCharacteristic.descriptors
                        if (descriptors != null && descriptors.size > 0) {
                            if (ScanCache.deviceSessions[scanResult.device.toString()] != null)
                                ScanCache.deviceSessions[scanResult.device.toString()]!!.descriptors = descriptors
                            val descriptor = descriptors[0]
                            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            val isWriteDescriptor = gatt.writeDescriptor(descriptor)

                            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "isWriteDescriptor = $isWriteDescriptor")
                        }
                    }
                    ScanCache.deviceSessions[scanResult.device.toString()]?.readCharacteristic = mCharacteristic
                }
                if (ScanCache.deviceSessions[scanResult.device.toString()]?.writeCharacteristic == null) {
                    val writeCharacteristic = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
                    ScanCache.deviceSessions[scanResult.device.toString()]?.writeCharacteristic = writeCharacteristic
                }

            } else {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onServicesDiscovered status false")
                disconnectGattLater(gatt)
            }
        }

        // Writes the saved descriptors in order, one per completion, using writeOffset as the
        // index of the next one. If writeOffset starts at 0, three descriptors give: index 0
        // written during discovery, then indexes 1 and 2 on the first two callbacks, and on the
        // third callback the offset is 3, not below 3, so switchMode runs.
        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            bluetoothGattDescriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorWrite(gatt, bluetoothGattDescriptor, status)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onDescriptorWrite")
            ScanCache.deviceSessions[scanResult.device.toString()]!!.writeOffset =
                    ScanCache.deviceSessions[scanResult.device.toString()]!!.writeOffset + 1
            val list = ScanCache.deviceSessions[scanResult.device.toString()]!!.descriptors
            if (list != null && ScanCache.deviceSessions[scanResult.device.toString()]!!.writeOffset < list.size) {
                val indexDescriptor = list[ScanCache.deviceSessions[scanResult
                    .device.toString()]!!.writeOffset]
                indexDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                @SuppressLint("MissingPermission") val isWriteDescriptor: Boolean =
                    ScanCache.deviceSessions[scanResult.device.toString()]!!.gatt!!.
                    writeDescriptor(indexDescriptor)
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "isWriteDescriptor = $isWriteDescriptor")
            } else {
                // All descriptors are enabled, so the device's reply to the mode-switch write can
                // arrive through onCharacteristicChanged.
                switchMode(scanResult)
            }
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt?,
            bluetoothGattDescriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            super.onDescriptorRead(gatt, bluetoothGattDescriptor, status)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onDescriptorRead")
        }

        // Routes each notification by session state. isReady comes first because every accepted
        // write through writeCharacteristicData also sets isConnected, so both are true after the
        // final signed chunk. With isConnected alone the data is challenge material for
        // handleReceivedData; with neither set only the fixed reply starts the login.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt, bluetoothGattCharacteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, bluetoothGattCharacteristic)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onCharacteristicChanged:")
            val uuid = bluetoothGattCharacteristic.uuid
            val value = bluetoothGattCharacteristic.value
            val receiveData = ByteUtils2.bytesToHex(value)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "receiveData: $receiveData")
            handler.removeMessages(0)
            // A notification for a device whose session was already removed, for example after a
            // handled open or a reset, is ignored.
            val session = ScanCache.deviceSessions[scanResult.device.toString()] ?: return
            if (session.isReady) {
                // The response to the signed frame ends the exchange: the link is dropped and the
                // reply decides the outcome.
                disconnectGattLater(gatt)
                handleOpenResponse(scanResult, receiveData)
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "断开连接 " + scanResult.device)
                return
            }
            if (session.isConnected) {
                handleReceivedData(value, scanResult)
                return
            }
            if ("dc4000050087010189".equals(receiveData, ignoreCase = true)) {
                sendLoginFrame(scanResult)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt, bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, bluetoothGattCharacteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "=====>读取到 success ")
            } else {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onCharacteristicRead status wrong")
                disconnectGattLater(gatt)
            }
        }

        /**
         * 写入成功后继续下发剩余的签名分包
         */
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt, bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // Successful writes drive the rest of the signed frame, since each chunk goes out only
            // after the previous write completes.
            super.onCharacteristicWrite(gatt, bluetoothGattCharacteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "=====>write value = success")
                // mtu is used here as a running count of successful writes on this session. The
                // third success sends the middle chunks and the fourth sends the tail, so the
                // number of writes made before the signed frame fixes these thresholds.
                ScanCache.deviceSessions[scanResult.device.toString()]!!.mtu =
                        ScanCache.deviceSessions[scanResult.device.toString()]!!.mtu + 1
                if (ScanCache.deviceSessions[scanResult.device.toString()]!!.mtu == 3) {
                    continueSignedChunks(
                        ScanCache.deviceSessions[scanResult.device.toString()]!!.receivedData!!,
                        ScanCache.deviceSessions[scanResult.device.toString()]!!,
                        scanResult
                    )
                } else if (ScanCache.deviceSessions[scanResult.device.toString()]!!.mtu == 4) {
                    continueSignedTail(
                        ScanCache.deviceSessions[scanResult.device.toString()]!!.receivedData!!,
                        ScanCache.deviceSessions[scanResult.device.toString()]!!,
                        scanResult
                    )
                }
            } else {
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "onCharacteristicWrite status wrong")
                disconnectGattLater(gatt)
            }
        }
    }

    /**
     * Moves the device from pendingScanResults to scanResults so the worker loops skip it. It then
     * connects with autoConnect false and transport 2 (TRANSPORT_LE). The returned gatt is stored
     * in the session, which every later write uses; if the session is already gone, it is not
     * stored.
     */
    @SuppressLint("MissingPermission")
    private fun connectDevice(scanResult: ScanResult, bluetoothDevice: BluetoothDevice) {
        LogUtil.d(
            "BLE->V1.99.400  ,Thread = " + Thread.currentThread().name,
            "开始蓝牙连接 " + scanResult
                .device
        )
        ScanCache.scanResults[scanResult.device.toString()] = scanResult
        ScanCache.pendingScanResults.remove(scanResult.device.toString())
        val gatt = bluetoothDevice
            .connectGatt(
                activity, false, createGattCallback(scanResult), 2
            )
        if (ScanCache.deviceSessions[scanResult.device.toString()] != null) {
            ScanCache.deviceSessions[scanResult.device.toString()]!!.gatt = gatt
        }
    }

    /**
     * Clearing the queue first keeps the worker from starting connections to stale results while
     * the disconnects run on the main thread.
     */
    @SuppressLint("MissingPermission")
    fun endConnections() {
        ScanCache.scanQueue.clear()
        handler.post { disconnectAll() }
    }

    /**
     * Same as endConnections, but the main-thread step also restarts scanning and the open loop
     * for the current mode.
     */
    @SuppressLint("MissingPermission")
    fun endConnectionsAndReset() {
        ScanCache.scanQueue.clear()
        handler.post { resetAfterDisconnect() }
    }

    /**
     *  从扫描结果队列中取出蓝牙并依次连接
     */
    private fun startAutoOpen() {
        // Same loop as startSwagOpen but stopped by autoEnabled. In mode 1 it outlives successful
        // opens because handleOpenResponse does not shut the executor down in that mode.
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "autoOpenDoor")
        executor.execute {
            try {
                LogUtil.d(
                    "BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "开始执行autoOpenDoor，" + " scanResultQueue.size = " +
                            ScanCache.scanQueue.size
                )
                while (true) {
                    val scanResult = ScanCache.scanQueue.take() ?: break
                    if (!autoEnabled) break
                    if (ScanCache.scanResults[scanResult.device.toString()] == null) {
                        ScanCache.pendingScanResults[scanResult.device.toString()] = scanResult
                        if (ScanCache.deviceSessions[scanResult.device.toString()] == null && !stopped) {
                            val gattConnection = GattConnection()
                            gattConnection.timestamp = System.currentTimeMillis()
                            ScanCache.deviceSessions[scanResult.device.toString()] = gattConnection
                            handler.post { connectDevice(scanResult, scanResult.device) }
                            Thread.sleep(1000)
                        }
                    }
                }
            } catch (e: InterruptedException) {
                LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "threadPoolExecutor showdown")
                e.printStackTrace()
            }
        }

    }

    /***
     * 下发登录指令，携带用户ID
     */

    fun sendLoginFrame(scanResult: ScanResult) {
        // Builds the login frame as queryPrefix, ackCode, headerPrefix, lengthPrefix and then the
        // user id bytes followed by one checksum byte. The checksum covers headerPrefix,
        // lengthPrefix and the id, not the two leading parts.
        val accountModule = ProviderManager.getAccountProvider()
        val user = accountModule.userInfo

        val query = ScanCache.queryPrefix
        val ack = ScanCache.ackCode
        val type = ScanCache.headerPrefix
        val version = ScanCache.lengthPrefix
        var id = ByteUtils2.longToBytes(user.userId)
        val checkLogin = ByteUtils2.checksum(ByteUtils2.concatByte(type, version), id)
        id = ByteUtils2.appendByte(id, checkLogin)
        var sendData = ByteUtils2.concatByte(query, ack)
        sendData = ByteUtils2.concatByte(sendData, type)
        sendData = ByteUtils2.concatByte(sendData, version)
        sendData = ByteUtils2.concatByte(sendData, id)
        val gattConnection = ScanCache.deviceSessions[scanResult.device.toString()]

        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "登录 send data ${ByteUtils2.bytesToHex(sendData)}")
        // The session must exist here; the write also sets isConnected, which sends the following
        // notifications to handleReceivedData.
        writeCharacteristicData(gattConnection!!, sendData, scanResult)
    }

    /**
     * Builds the device's challenge in the session buffer from one or more notifications. A packet
     * whose first byte matches wakeAckPrefix adds everything from index 8 on, provided bytes 5 and
     * 7 match. A packet whose first byte matches resetCommand is the final one. Any other first
     * byte is ignored.
     */
    fun handleReceivedData(data: ByteArray, scanResult: ScanResult) {
        val gattConnection = ScanCache.deviceSessions[scanResult.device.toString()]
        if (data.isEmpty()) return
        if (data[0] == ScanCache.wakeAckPrefix[0]) {
            if (data.size > 8) {
                if (data.size > 8) {
                    if (ByteUtils2.byteToHexString(data[5])
                            .equals("84", ignoreCase = true) && ByteUtils2
                            .byteToHexString(data[7]).equals("1", ignoreCase = true)
                    ) {
                        for (i in 8 until data.size) {
                            gattConnection!!.buffer.add(data[i])
                        }
                    }
                }
            }
        } else if (data[0] == ScanCache.resetCommand[0]) {
            // 校验数据包完整性
            if (data.size < 4 || data[3] + 3 > data.size) {
                // Byte 3 is a length field: bytes 4 up to index data[3] + 2 are taken. Example:
                // data[3] = 10 needs at least 13 bytes and copies indexes 4–12, nine bytes.
                LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "数据包长度不匹配 size = " + data.size)
                return
            }
            for (i in 4 until data[3] + 3) {
                gattConnection!!.buffer.add(data[i])
            }

            // 包完整开始执行下一步
            val result = ByteUtils2.listToByteArray(gattConnection!!.buffer)
            // Clearing isConnected means later notifications are not taken as challenge data,
            // until the next accepted write sets it again.
            gattConnection.isConnected = false
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "随机数 result = " + ByteUtils2.bytesToHex(result))
            sendBlueCardNo(scanResult)
        }
    }

    /**
     * Mode 2 ends the run on any response: the success event is posted only for the expected
     * reply, but the open is recorded, scanning stops and the worker is interrupted whatever the
     * reply. Mode 1 acts only on the expected reply and rescans after 3 s. Otherwise its session
     * stays, and the timeout check resets it after 7000 ms.
     */
    fun handleOpenResponse(scanResult: ScanResult, receiveHexString: String) {
        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().name, " openDoorWay = $openDoorWay")
        if (openDoorWay == 2) {
            if ("dc400005008b01008c" == receiveHexString) {
                EventDispatcher.getDefault().post(
                    DMSSCommonEvent(
                        DMSSCommonEvent.BLUETOOTH_SWAG_OPEN_SUCCESS
                    )
                )
            }
            ScanCache.timestamps.add(System.currentTimeMillis())
            checkOpenFrequency()
            BlueScanManager.getInstance()?.stopScan()
            ScanCache.deviceSessions.remove(scanResult.device.toString())
            executor.shutdownNow()
            // A new pool is needed because the old one has just been shut down;
            // resetAfterDisconnect restarts a worker on it.
            executor = ThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors(), Runtime.getRuntime()
                    .availableProcessors() * 2, 100, TimeUnit.SECONDS, LinkedBlockingQueue(10)
            )
        } else if (openDoorWay == 1) {
            if ("dc400005008b01008c" == receiveHexString) {
                ScanCache.timestamps.add(System.currentTimeMillis())
                checkOpenFrequency()
                BlueScanManager.getInstance()?.stopScan()
                ScanCache.deviceSessions.remove(scanResult.device.toString())
                ScanCache.scanQueue.clear()
                scheduleReopenDoor()
            }
        }
    }

    /**
     * 下发蓝牙卡号及签名的第一个分包
     */
    fun sendBlueCardNo(scanResult: ScanResult) {
        // Builds the signed card frame as type byte 1, seven card-id bytes, sk and four zero
        // bytes, and sends its first 13 bytes. The signature is an HmacSHA256 over cardNo and the
        // hex form of the challenge buffer. totalLen is the whole frame body and leftSize its
        // length. Example: a 32-byte sk gives 1 + 7 + 32 + 4 = 44 bytes.
        val gattConnection = ScanCache.deviceSessions[scanResult.device.toString()]
        val cardAk = usedBlueCardInfo.cardId
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "sendBlueCardNo: cardId ak = $cardAk")
        val cardAkBytes: ByteArray = ByteUtils2.longToBytes(cardAk)
        val type = byteArrayOf(1)
        val cardId = ByteArray(7)
        // Drops the first byte of the card id bytes; cardAkBytes must have at least 8 bytes or
        // arraycopy throws.
        System.arraycopy(cardAkBytes, 1, cardId, 0, 7)
        val randomString = ByteUtils2.bytesToHex(ByteUtils2.listToByteArray(gattConnection!!.buffer))
        val sk: ByteArray = ByteUtils2.hmac(
            usedBlueCardInfo.cardNo,
            randomString, "HmacSHA256"
        )
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "sendBlueCardNo: cardNo sk= ******")
        val totalLen = ByteUtils2
            .concatByte(
                ByteUtils2.concatByte(ByteUtils2.concatByte(type, cardId), sk),
                byteArrayOf(0, 0, 0, 0)
            )
        val toSend: MutableList<Byte> = ArrayList()
        val leftSize = 1 + 7 + sk.size + 4
        // The frame is split only when it is longer than the 13 bytes the first packet carries,
        // which happens once sk has at least 2 bytes.
        if (totalLen.size > 13) {
            val startSign: ByteArray = ByteUtils2.appendByte(
                ByteUtils2.concatByte(
                    ByteUtils2.concatByte(ScanCache.wakeAckCommand, ScanCache.pollCommand),
                    ScanCache.trailer
                ),
                leftSize.toByte()
            )
            for (b in startSign) {
                toSend.add(b)
            }
            // rest (trailer plus length byte) is saved as pendingData and is part of the checksum
            // input in continueSignedTail.
            val rest = ByteUtils2.appendByte(ScanCache.trailer, leftSize.toByte())
            var i = 0
            while (i < 13) {
                toSend.add(totalLen[i])
                i++
            }
            val sendData = ByteUtils2.listToByteArray(toSend)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "下发签名1 send data ${ByteUtils2.bytesToHex(sendData)}")
            // On a failed write the offsets are not saved, so no later write callback continues
            // this frame.
            if (!writeCharacteristicData(gattConnection, sendData, scanResult)) return
            // packetCount is the offset in totalLen where the next chunk starts, 13 after the
            // first packet.
            gattConnection.packetCount = i
            gattConnection.pendingData = rest
            gattConnection.receivedData = totalLen
        }
    }

    /**
     * Sends 16-byte chunks, each after sleepCommandPrefix and pollCommand, while more than 15
     * bytes remain. The last 1–15 bytes are left for continueSignedTail. Example with 44 bytes:
     * from offset 13, 31 remain, so bytes 13–28 go out and packetCount becomes 29; 15 then remain
     * and the loop stops.
     */
    private fun continueSignedChunks(
        totalLen: ByteArray,
        gattConnection: GattConnection,
        scanResult: ScanResult
    ) {
        val toSend: MutableList<Byte> = ArrayList()
        var splitCount: Int = gattConnection.packetCount
        while (totalLen.size - splitCount > 15) {
            val key = ByteUtils2.concatByte(ScanCache.sleepCommandPrefix, ScanCache.pollCommand)
            for (b in key) {
                toSend.add(b)
            }
            var i = 0
            while (i < 16) {
                toSend.add(totalLen[splitCount])
                i++
                splitCount++
            }
            val sendData = ByteUtils2.listToByteArray(toSend)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "下发签名2 send data ${ByteUtils2.bytesToHex(sendData)}")
            if (!writeCharacteristicData(gattConnection, sendData, scanResult)
            ) return
            gattConnection.packetCount = splitCount
        }
    }

    /**
     * Sends the remaining bytes after resetCommandPrefix and a length byte that also counts the
     * trailing checksum. The checksum covers pendingData and the whole of totalLen. Example: from
     * offset 29 of 44, 15 bytes remain, so the length byte is 16.
     */
    private fun continueSignedTail(
        totalLen: ByteArray,
        gattConnection: GattConnection,
        scanResult: ScanResult
    ) {
        val toSend: MutableList<Byte> = ArrayList()
        var splitCount: Int = gattConnection.packetCount
        val leftLen: Int = totalLen.size - splitCount + 1
        toSend.clear()
        val key = ByteUtils2.appendByte(
            ScanCache.resetCommandPrefix,
            leftLen.toByte()
        )
        for (b in key) {
            toSend.add(b)
        }
        while (splitCount < totalLen.size) {
            toSend.add(totalLen[splitCount])
            splitCount++
        }
        toSend.add(ByteUtils2.checksum(gattConnection.pendingData, totalLen))
        val sendData = ByteUtils2.listToByteArray(toSend)
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "下发签名3 send data ${ByteUtils2.bytesToHex(sendData)}")
        if (!writeCharacteristicData(gattConnection, sendData!!, scanResult)) return
        // From now on the next notification is handled as the open response in
        // onCharacteristicChanged.
        gattConnection.isReady = true
    }

    /**
     * 切换包模式
     */
    @SuppressLint("MissingPermission")
    fun switchMode(scanResult: ScanResult) {
        // Writes pairCommand straight through the stored gatt instead of writeCharacteristicData,
        // so isConnected is not changed. The write type set here stays on the characteristic
        // object, so every later frame written through it is also sent without response.
        val gattConnection = ScanCache.deviceSessions[scanResult.device.toString()]
        if (gattConnection != null && gattConnection.writeCharacteristic != null) {
            val sendData = ScanCache.pairCommand
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "切换模式 send data to " + ByteUtils2.bytesToHex(sendData))
            gattConnection.writeCharacteristic!!.value = sendData
            gattConnection.writeCharacteristic!!.writeType =
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            val result: Boolean =
                gattConnection.gatt!!.writeCharacteristic(gattConnection.writeCharacteristic)
            LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "切换模式 send data result = $result")
        }
    }

    /**
     * The boolean only says whether the write was accepted for sending. isConnected mirrors it,
     * and onCharacteristicChanged uses it to route replies; callers stop their frame sequence when
     * it is false.
     */
    @SuppressLint("MissingPermission")
    fun writeCharacteristicData(
        openDoorRecord: GattConnection,
        sendData: ByteArray,
        scanResult: ScanResult
    ): Boolean {
        openDoorRecord.writeCharacteristic!!.value = sendData
        val result: Boolean =
            openDoorRecord.gatt!!.writeCharacteristic(openDoorRecord.writeCharacteristic)
        LogUtil.d("BLE->V1.99.400  ,Thread = " + Thread.currentThread().name, "下发 send data result = $result")
        openDoorRecord.isConnected = result
        return result
    }

    /**
     * 开始开门
     */
    fun startOpenDoor(openDoorWay: Int, blueCardInfo: BlueCardInfo) {
        // openDoorWay selects the flow: 1 runs startAutoOpen with the timeout check, and 2 runs
        // startSwagOpen; any other value is stored but starts nothing. In mode 1 this method does
        // not start scanning; only startSwagOpen, the reset path and scheduleReopenDoor call
        // startScan.
        this.openDoorWay = openDoorWay
        this.usedBlueCardInfo = blueCardInfo
        if (this.openDoorWay == 1) {
            startAutoOpen()
            startTimeoutCheck()
        } else if (this.openDoorWay == 2) {
            startSwagOpen()
        }
        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().name, " openDoorWay = ${this.openDoorWay}")
    }

    /**
     * Only affects card frames built after this call; a frame already being sent keeps the
     * totalLen it was built from.
     */
    fun updateBlueCardInfo(blueCardInfo: BlueCardInfo) {
        this.usedBlueCardInfo = blueCardInfo
    }

    /**
     * 断开所有的蓝牙连接
     */
    @SuppressLint("MissingPermission")
    private fun disconnectAll() {
        // Runs on the main thread and pauses 100 ms after each disconnect, so five sessions hold
        // the main thread for about 500 ms. The sessions are cleared afterwards, so later
        // callbacks for these devices find no session.
        LogUtil.d(
            "BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "endBlueConnect 断开蓝牙连接 " + ScanCache
                .deviceSessions.size
        )
        for ((key, value) in ScanCache.deviceSessions) {
            LogUtil.d(
                "BLE->V1.99.400 , Thread = " + Thread.currentThread().name,
                "endBlueConnect $key ,  bluetoothGatt = ${value.gatt} gatt = ${value.backupGatt}"
            )
            value.gatt?.disconnect()
            Thread.sleep(100)
        }
        ScanCache.deviceSessions.clear()
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "endBlueConnect 断开蓝牙连接 ")
    }

    /**
     * 断开所有的蓝牙连接后重新开始开门流程
     */
    @SuppressLint("MissingPermission")
    private fun resetAfterDisconnect() {
        // Also clears scanResults and pendingScanResults so every device can be connected again,
        // and sets stopped back to false. A fresh executor replaces the one the timeout shut down.
        // The existing timer keeps running, so the 7000 ms check still applies to new sessions.
        LogUtil.d(
            "BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "endBlueConnect 断开蓝牙连接 " + ScanCache
                .deviceSessions.size
        )
        for ((key, value) in ScanCache.deviceSessions) {
            LogUtil.d(
                "BLE->V1.99.400 , Thread = " + Thread.currentThread().name,
                "endBlueConnect $key ,  bluetoothGatt = ${value.gatt} gatt = ${value.backupGatt}"
            )
            value.gatt?.disconnect()
            Thread.sleep(100)
        }
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().name, "endBlueConnect 断开蓝牙连接 ")
        ScanCache.deviceSessions.clear()
        ScanCache.scanResults.clear()
        ScanCache.pendingScanResults.clear()
        stopped = false
        executor = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(), Runtime.getRuntime()
                .availableProcessors() * 2, 100, TimeUnit.SECONDS, LinkedBlockingQueue(10)
        )
        BlueScanManager.getInstance()?.startScan()
        if (openDoorWay == 1) {
            startAutoOpen()
        } else if (openDoorWay == 2) {
            startSwagOpen()
        }
    }

    /**
     * 在主线程断开蓝牙连接
     */
    @SuppressLint("MissingPermission")
    fun disconnectGattLater(gatt: BluetoothGatt?) {
        // Only disconnects; the STATE_DISCONNECTED branch of the callback later closes the gatt
        // and frees the device's scanResults entry. A null gatt is ignored.
        handler.post {
            gatt?.disconnect()
        }
    }
}
