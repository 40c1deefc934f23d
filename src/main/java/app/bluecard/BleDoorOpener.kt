/*
 * Drives a door-opening exchange with nearby BLE readers, using scan results that the scanner
 * places on BleDoorData.scanResultQueue. A background loop takes each new device and claims it
 * with an OpenDoorRecord in BleDoorData.gattByDevice. It then posts a GATT connection to the main
 * thread. GattCallback moves each connection through service discovery, notification setup, a
 * switch-mode write, a login command, a random-number reply and a chunked HMAC signature of the
 * card. All shared state lives in BleDoorData maps keyed by the device's string form, so the
 * executor thread, the GATT binder callbacks, the timeout timer and the main handler all read and
 * change the same records.
 */
package app.bluecard

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * BLE GATT connection management, connect/disconnect lifecycle,
 * data send/receive with chunking protocol, auto-open and swag-open flows,
 * reset and resource management.
 */
class BleDoorOpener(val activity: BaseActivity) {
    /**
     * Set to true by the timeout check so the open loops stop connecting to devices still queued;
     * resetAfterDisconnect sets it back to false.
     */
    var scanStopped = false
    private var timeoutTimer: Timer? = null
    /**
     * Core size is the CPU count, the maximum is twice that, and the queue holds 10 tasks. Each
     * open loop occupies one thread for as long as it blocks on the queue. Once shutdownNow has
     * run, the executor is replaced by startOpenDoor or resetAfterDisconnect.
     */
    var executor: ExecutorService = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(),
        Runtime.getRuntime().availableProcessors() * 2,
        100, TimeUnit.SECONDS,
        LinkedBlockingQueue(10)
    )
        private set
    /**
     * Main-thread handler that runs connectGatt, discoverServices, disconnects and the delayed
     * rescan, so those GATT calls run on the main looper.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * 1 selects the auto-open flow, which has a timeout watchdog and rescans after success; 2
     * selects the swag-open flow, which stops after one reply.
     */
    private var openWay = 1
    private var openEnabled = true
    private var swagLoopRunning = true
    private var autoLoopRunning = true
    /**
     * Must be set by startOpenDoor or updateCardInfo before sendCardNumber runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var usedBlueCardInfo: BlueCardInfo

    /**
     * Watchdog used only in auto-open mode. Every 3 s it finds the record that has waited longest
     * since it was created; its timestamp is set only at that moment. If that wait passes 7 s, it
     * tears down and restarts everything. For example, a record created at t=0 is seen at 3 s and
     * 6 s, then at 9 s its wait of 9000 ms triggers the reset.
     */
    private fun startTimeoutCheck() {
        timeoutTimer?.cancel()
        timeoutTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                val currentTimeMillis = System.currentTimeMillis()
                var longestWaitTime = 0L
                var longestWaitDevice = ""

                // Runs on the Timer's own thread while other threads may be adding or removing
                // entries in gattByDevice.
                for ((key, record) in BleDoorData.gattByDevice) {
                    if (record.timestamp != null) {
                        val waitTime = currentTimeMillis - record.timestamp!!
                        if (waitTime > longestWaitTime) {
                            longestWaitTime = currentTimeMillis - record.timestamp!!
                            longestWaitDevice = key
                        }
                    }
                }

                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "${longestWaitDevice} 超时 ${longestWaitTime}")

                // Successful opens remove their records in handleOpenResult, so only devices whose
                // exchange has not finished can reach this limit.
                if (longestWaitTime > 7000L) {
                    LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "${longestWaitDevice} 超时")
                    // Setting this first makes any loop iteration still running skip connections
                    // until resetAfterDisconnect clears it.
                    scanStopped = true

                    // The interrupt makes the loop's blocking take or its one-second sleep throw
                    // InterruptedException, which ends the loop task.
                    executor.shutdownNow()
                    BluetoothScanner.instance?.stopScan()

                    resetConnections()
                }
            }
        }

        // Starts at once and repeats every 3000 ms until clearData cancels it; resetConnections
        // does not restart it, so the same timer keeps running.
        timeoutTimer?.scheduleAtFixedRate(task, Date(), 3000L)
    }

    /**
     * Third step of the exchange, sent when the reader answers the switch-mode write with the
     * expected frame. The frame is filterAPrefix, filterF, filterG, filterH and the user id bytes,
     * followed by one checksum byte.
     */
    fun sendLoginCommand(scanResult: ScanResult) {
        val userInfo: UniUserInfo = ProviderManager.getAccountProvider().getUserInfo()
        val filterA = BleDoorData.filterAPrefix
        val filterF = BleDoorData.filterF
        val filterG = BleDoorData.filterG
        val filterH = BleDoorData.filterH

        // The account's user id is converted by ByteUtils.longToBytes and sent after the command
        // bytes.
        val userIdBytes: ByteArray = ByteUtils.longToBytes(userInfo.userId)

        val commandBytes = ByteUtils.concatBytes(filterG, filterH)
        // The checksum covers only the command bytes (filterG plus filterH) and the user id, not
        // the filterA/filterF header.
        val loginC = ByteUtils.checksum(commandBytes, userIdBytes)

        val headerBytes = ByteUtils.concatBytes(filterA, filterF)
        val headerWithCommand = ByteUtils.concatBytes(headerBytes, ByteUtils.concatBytes(filterG, filterH))
        val loginE = ByteUtils.concatBytes(headerWithCommand, userIdBytes)

        // Appends the checksum as the frame's last byte.
        val loginF = ByteUtils.appendByte(loginE, loginC)

        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]

        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "登录 send data ${ByteUtils.bytesToHex(loginF)}")
        // sendData sets the record's connected flag when the write is accepted. GattCallback then
        // routes the next notifications to handleReceivedData. Throws if the device has no record.
        sendData(gattRecord!!, loginF, scanResult)
    }

    /**
     * Collects the reader's random number into the record's buffer. Frames whose first byte
     * matches filterB[0] add their payload after byte 8. A frame whose first byte matches
     * filterD[0] ends the collection and triggers the card signature. Any other first byte, and an
     * empty frame, is ignored.
     */
    fun handleReceivedData(value: ByteArray, scanResult: ScanResult) {
        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]

        if (value.isEmpty()) {
            return
        }

        if (value[0] == BleDoorData.filterB[0]) {
            val size = value.size
            if (size <= 8) {
                return
            }
            if (size > 8) {
                // Payload is kept only when byte 5 renders as "84" and byte 7 renders as "1"
                // through ByteUtils.byteToHex; otherwise the frame is dropped.
                val g2g4PairHex = ByteUtils.byteToHex(value[5])
                val authTypeHex = ByteUtils.byteToHex(value[7])
                if (g2g4PairHex.equals("84", ignoreCase = true) && authTypeHex.equals("1", ignoreCase = true)) {
                    // Bytes from index 8 to the end are appended, so a 20-byte frame adds 12
                    // bytes.
                    for (i in 8 until size) {
                        gattRecord!!.buffer.add(value[i])
                    }
                }
            }
        } else if (value[0] == BleDoorData.filterD[0]) {
            // Needs at least 4 bytes, because byte 3 holds the length used below.
            if (value.size < 4) {
                return
            }
            // Byte 3 is the length, and the bytes run from index 4 to index value[3]+2. For
            // example, value[3]=5 gives randomLength 8, so indices 4 to 7 (4 bytes) are added. The
            // check below rejects a length that overruns the frame.
            val randomLength = value[3]+3
            if (randomLength > value.size) {
                return
            }
            for (i in 4 until randomLength) {
                gattRecord!!.buffer.add(value[i])
            }
            val randomBytes = ByteUtils.listToBytes(gattRecord!!.buffer)
            // Clearing connected stops later notifications from coming back here. The next write
            // sets it again only if sendData succeeds.
            gattRecord.connected = false
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "随机数 result = " + ByteUtils.bytesToHex(randomBytes))
            // The random number now in the buffer is the input to the card's HMAC.
            sendCardNumber(scanResult)
        }
    }

    /**
     * Handles the reader's answer after the full signature has been sent. Mode 2 always records
     * the attempt and stops, posting a success event only on the expected reply. Mode 1 acts only
     * on the expected reply, then clears state and schedules a rescan.
     */
    fun handleOpenResult(scanResult: ScanResult, receiveHexString: String) {
        LogUtil.d("BLE->V1.99.410  ,Thread = ${Thread.currentThread().name}", " openDoorWay = ${openWay}")
        if (openWay == 2) {
            if ("dc400005008b01008c" == receiveHexString) {
                EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.BLUETOOTH_SWAG_OPEN_SUCCESS))
            }

            // The time is added to BleDoorData.timestamps whether or not the reply matched, so
            // failed swag attempts are counted too.
            BleDoorData.timestamps.add(System.currentTimeMillis())

            checkOpenFrequency()

            BluetoothScanner.instance?.stopScan()

            // Removing the record lets the same device be claimed again later. Its GATT was
            // already asked to disconnect by the callback.
            BleDoorData.gattByDevice.remove(scanResult.device.toString())
            // Ends the swag loop; a new executor is created on the next startOpenDoor.
            executor.shutdownNow()

        } else if (openWay == 1) {
            if ("dc400005008b01008c" == receiveHexString) {

                BleDoorData.timestamps.add(System.currentTimeMillis())

                checkOpenFrequency()

                BluetoothScanner.instance?.stopScan()

                BleDoorData.gattByDevice.remove(scanResult.device.toString())

                // Drops devices queued during this exchange so the rescan starts from an empty
                // queue.
                BleDoorData.scanResultQueue.clear()
                scheduleReopen()
            }
        }
    }

    /**
     * Restarts scanning 3 s after an auto-mode open, so the auto loop, which is still blocked on
     * the queue, receives fresh results.
     */
    private fun scheduleReopen() {
        LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "3秒后重新开门 ")
        handler.postDelayed({
            BluetoothScanner.instance?.startScan()
        }, 3000L)
    }

    /**
     * Builds the signature frame: type byte 0x01, the low 7 bytes of cardId, an HMAC-SHA256
     * computed from cardNo and the hex text of the random number, then 4 zero bytes. Only the
     * first 13 bytes are sent here. The rest is stored on the record for writeFrameChunks and
     * writeTailFrame, which run from onCharacteristicWrite.
     */
    fun sendCardNumber(scanResult: ScanResult) {
        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]

        val cardId = usedBlueCardInfo.cardId
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "sendBlueCardNo: cardId ak = ${cardId}")
        val cardIdBytes = ByteUtils.longToBytes(cardId)

        val typeBytes = byteArrayOf(0x01)

        val idBytes = ByteArray(7)
        // Skips index 0 of the converted card id and keeps indices 1 to 7.
        System.arraycopy(cardIdBytes, 1, idBytes, 0, 7)

        val randomHex = ByteUtils.bytesToHex(ByteUtils.listToBytes(gattRecord!!.buffer))
        // The random number is passed as its hex string, not as raw bytes.
        val hmacSHA256 = ByteUtils.hmacSha(usedBlueCardInfo.cardNo, randomHex, "HmacSHA256")
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "sendBlueCardNo: cardNo sk= ******")

        val frameBytes =
            ByteUtils.concatBytes(
                ByteUtils.concatBytes(
                    ByteUtils.concatBytes(typeBytes, idBytes),
                    hmacSHA256
                ),
                byteArrayOf(0, 0, 0, 0)
            )

        val signedFrame: ArrayList<Byte> = ArrayList<Byte>()
        // Equals the frame length (1 + 7 + HMAC + 4). With a 32-byte HMAC this is 44, and it is
        // sent as the length byte in the first header and in the tail checksum header.
        val signBlockSize = hmacSHA256.size + 12

        var chunkOffset = 0
        // The first packet always carries exactly 13 frame bytes. Frames of 13 bytes or fewer are
        // never sent.
        if (frameBytes.size > 13) {
            val blePacketHeader = BleDoorData.filterBPrefix
            val filterI = BleDoorData.filterI
            val defaultFilter = BleDoorData.defaultFilter

            // First-packet header: filterBPrefix, filterI and defaultFilter, followed by the
            // length byte.
            val signPacketHeader = ByteUtils.concatBytes(ByteUtils.concatBytes(blePacketHeader, filterI), defaultFilter)
            val headerBytes = ByteUtils.appendByte(signPacketHeader, signBlockSize.toByte())

            // header of the last frame, used for its checksum
            val tailHeader = ByteUtils.appendByte(BleDoorData.defaultFilter, signBlockSize.toByte())

            for (b2 in headerBytes) {
                signedFrame.add(b2)
            }

            while (chunkOffset < 13) {
                signedFrame.add(frameBytes[chunkOffset])
                chunkOffset++
            }

            val sendBytes = ByteUtils.listToBytes(signedFrame)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "下发签名1 send data ${ByteUtils.bytesToHex(sendBytes)}")
            // Offset, checksum header and full frame are saved only if this write was accepted. If
            // it was not, the follow-up writes have no data to send.
            if (sendData(gattRecord, sendBytes, scanResult)) {
                gattRecord.offset = chunkOffset
                gattRecord.writeData = tailHeader
                gattRecord.readData = frameBytes
            }
        }
    }

    /**
     * One instance per connection attempt, bound to the ScanResult that started it. Each callback
     * finds its state by looking up that device's key in BleDoorData.gattByDevice.
     */
    class GattCallback(private val scanResult: ScanResult, private val opener: BleDoorOpener) :
        BluetoothGattCallback() {

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            // 接收数据
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onCharacteristicChanged:")
            val uuid: UUID = characteristic.uuid
            val value: ByteArray? = characteristic.getValue()
            val receiveDataString: String = ByteUtils.bytesToHex(value)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "receiveData: ${receiveDataString}")

            // Removes any pending main-handler messages with what 0 before the notification is
            // handled.
            opener.handler.removeMessages(0)

            // A notification from a device whose record was already removed by a reset or a
            // successful open is ignored.
            val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()] ?: return

            // writeTailFrame sets servicesDiscovered after the last signature packet, so this
            // notification is the open result. The connection is closed whatever the reply says.
            if (gattRecord!!.servicesDiscovered) {

                opener.postDisconnect(gatt)

                opener.handleOpenResult(scanResult, receiveDataString)

                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "断开连接 ${scanResult.device}")
                return
            }

            //处理 随机数
            if (gattRecord!!.connected) {

                // The connected flag, set by a successful login write, means this notification is
                // part of the random number.
                opener.handleReceivedData(value!!, scanResult)

                return
            }

            // Only this exact reply to the switch-mode write starts the login. sendSwitchMode
            // writes directly rather than through sendData, so it does not change connected.
            if ("dc4000050087010189".equals(receiveDataString, ignoreCase = true)) {
                opener.sendLoginCommand(scanResult)
            }

        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "=====>读取到 success ")
            } else {
                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onCharacteristicRead status wrong")

                // A failed read ends the connection; the close happens when the disconnected state
                // arrives.
                opener.postDisconnect(gatt)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "=====>write value = success")

                    // Throws if the record was removed while a write was still completing.
                    val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]
                    // mtu counts the successful writes reported here. In the write order of this
                    // file (switch mode, login, first signature packet, chunk), 3 follows the
                    // first signature packet and 4 follows the chunk.
                    gattRecord!!.mtu++

                    if (gattRecord.mtu == 3) {
                        // Sends the middle 16-byte chunks, starting where sendCardNumber stopped.
                        opener.writeFrameChunks(gattRecord.readData!!, gattRecord, scanResult)
                    } else if (gattRecord.mtu == 4) {
                        // Sends the remaining bytes and the checksum, completing the signature.
                        opener.writeTailFrame(gattRecord.readData!!, gattRecord, scanResult)
                    }

                } else {
                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onCharacteristicWrite status wrong")
                    opener.postDisconnect(gatt)
                }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onConnectionStateChange newstate:${newState} status:${status} ${scanResult.device}")
            // Any status other than GATT_SUCCESS goes to the else branch, which disconnects and
            // closes.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]
                    // remoteGatt is the instance given by the callback and is only logged; writes
                    // use the record's gatt from connectGatt.
                    gattRecord?.let { it.remoteGatt = gatt }

                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", " bluetoothGatt =  ${gatt}")

                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "蓝牙连接成功 ============>GATT Connect Success！！<============= ${scanResult.device}")

                    // Service discovery runs on the main thread and only if the record still
                    // exists, because a reset may have cleared it in the meantime.
                    opener.handler.post {
                        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]
                        if (gattRecord != null) {
                            //发送搜索蓝牙服务消息
                            val isDiscoverService = gatt.discoverServices()
                            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "开始查找蓝牙服务 ${isDiscoverService} ")
                        }
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    //ACTION_GATT_DISCONNECTED状态来说，关闭和清理GATT客户端
                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", " newState = ${newState} 移除真正连接的蓝牙 ${scanResult.device}")
                    // Closing here releases the client after every disconnect, including those
                    // started through postDisconnect.
                    gatt.close()
                    // Removing the device from scanResultsByDevice lets the open loops accept it
                    // again from a later scan.
                    BleDoorData.scanResultsByDevice.remove(scanResult.device.toString())
                } else {
                    LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", " newState = ${newState} 移除真正连接的蓝牙 ${scanResult.device}")
                    opener.postDisconnect(gatt)
                }
            } else {
                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", " status = ${status} 移除真正连接的蓝牙 ${scanResult.device}")
                // For this status the whole opener is cleared and a new scanner is created for the
                // activity before this connection is closed.
                if (status == 257) {
                    opener.clearData()
                    BluetoothScanner.instance = null
                    BluetoothScanner.getOrCreate(opener.activity)
                }
                // Disconnect is posted to the main thread, while close runs at once on the
                // callback thread.
                opener.postDisconnect(gatt)
                gatt.close()
            }
        }

        override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorRead(gatt, descriptor, status)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onDescriptorRead")
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onDescriptorWrite")

            // Descriptors are enabled one at a time: each completed write starts the next. With
            // two descriptors, index 0 is written during discovery, this callback moves to 1 and
            // writes it, and the next callback reaches 2 and sends the switch-mode command.
            val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]
            gattRecord!!.descriptorIndex++

            val descriptors = gattRecord!!.descriptors

            // Null or exhausted descriptors both mean notification setup is complete, so the
            // exchange moves on to switching modes.
            if (descriptors == null || gattRecord.descriptorIndex >= descriptors.size) {
                opener.sendSwitchMode(scanResult)
                return
            }

            val boole = descriptors!![gattRecord.descriptorIndex].setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            val isWriteDescriptor = gattRecord.gatt!!.writeDescriptor(descriptors!![gattRecord.descriptorIndex])
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "isWriteDescriptor = ${isWriteDescriptor}")
        }

        /**
         * Finds service fff0. It enables notifications on characteristic fff2 by writing its
         * descriptors, and keeps characteristic fff1 as the one that sendData and sendSwitchMode
         * write to. Each characteristic is looked up once per record and reused afterwards.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // 发现服务
            val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]
            // Sets the record's writing flag before the status is checked, so a failed discovery
            // also sets it.
            gattRecord?.let { it.writing = true }

            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onServicesDiscovered(), status = ${status}")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "onServicesDiscovered status false")
                opener.postDisconnect(gatt)
                return
            }

            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "查找蓝牙服务成功")

            val service = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
            if (service == null) {
                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "Device Info Service is null ,disconnect GATT...")
                opener.postDisconnect(gatt)
                return
            }

            // Stored as writeCharacteristic, although fff2 is the characteristic that gets
            // notifications enabled here.
            var characteristic = BleDoorData.gattByDevice[scanResult.device.toString()]?.writeCharacteristic
            if (characteristic == null) {
                characteristic = service.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))
                val isEnableNotify = gatt.setCharacteristicNotification(characteristic, true)

                LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "isEnableNotify = ${isEnableNotify}")
                if (isEnableNotify) {
                    val descriptors = characteristic!!.descriptors
                    if (descriptors != null && descriptors.size > 0) {
                        BleDoorData.gattByDevice[scanResult.device.toString()]?.let { it.descriptors = descriptors }
                        // Only the first descriptor is written here; onDescriptorWrite continues
                        // with the others once this write completes.
                        val boole = descriptors[0].setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        val isWriteDescriptor = gatt.writeDescriptor(descriptors[0])
                        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "isWriteDescriptor = ${isWriteDescriptor}")
                    }
                }
                BleDoorData.gattByDevice[scanResult.device.toString()]?.let { it.writeCharacteristic = characteristic }

            }

            // fff1 is stored as notifyCharacteristic, the target of every command write. It is set
            // after the first descriptor write is issued but before that write's callback, which
            // needs it for sendSwitchMode.
            var characteristic5 = BleDoorData.gattByDevice[scanResult.device.toString()]?.notifyCharacteristic
            if (characteristic5 == null) {
                characteristic5 = service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
                BleDoorData.gattByDevice[scanResult.device.toString()]?.let { it.notifyCharacteristic = characteristic5 }
            }
        }
    }

    /**
     * Sends 16-byte chunks, each prefixed with filterE and filterI, while more than 15 bytes
     * remain. It stops on the first rejected write, and the offset is kept only after accepted
     * ones. For a 44-byte frame at offset 13, 31 bytes remain, so one chunk covers 13 to 28 and
     * leaves 15 bytes for the tail.
     */
    private fun writeFrameChunks(total: ByteArray, gattRecord: OpenDoorRecord, scanResult: ScanResult) {
        val chunkFrame = ArrayList<Byte>()
        var offset = gattRecord.offset
        val blePacketLength = 16
        while (total.size - offset > blePacketLength - 1) {
            val chunkPrefix = BleDoorData.filterE
            val filterI = BleDoorData.filterI
            val chunkHeader = ByteUtils.concatBytes(chunkPrefix, filterI)

            for (b2 in chunkHeader) {
                chunkFrame.add(b2)
            }

            for (i in 0 until blePacketLength) {
                chunkFrame.add(total[offset])
                offset++
            }
            val sendBytes = ByteUtils.listToBytes(chunkFrame)

            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "下发签名2 send data ${ByteUtils.bytesToHex(sendBytes)}")
            val result = sendData(gattRecord, sendBytes, scanResult)
            // On failure the offset stays at the last accepted chunk. sendData has already cleared
            // the connected flag.
            if (!result) {
                break
            }
            gattRecord.offset = offset
        }
    }

    /**
     * Sends filterDPrefix, a length byte, all remaining frame bytes and a checksum byte. If the
     * write is accepted, it marks the record so that the next notification is treated as the open
     * result.
     */
    private fun writeTailFrame(total: ByteArray, gattRecord: OpenDoorRecord, scanResult: ScanResult) {
        val tailFrame = ArrayList<Byte>()
        var offset = gattRecord.offset
        // Counts the bytes left plus one checksum byte. With 15 bytes left at offset 29 of a
        // 44-byte frame, the length byte is 16.
        val remain = total.size - offset + 1
        tailFrame.clear()

        val tailPrefix = BleDoorData.filterDPrefix
        val tailHeader = ByteUtils.appendByte(tailPrefix, remain.toByte())

        for (b2 in tailHeader) {
            tailFrame.add(b2)
        }

        while (offset < total.size) {
            tailFrame.add(total[offset])
            offset++
        }

        // The checksum covers the stored defaultFilter plus length header and the whole frame, not
        // only the bytes in this packet.
        val checkByte = ByteUtils.checksum(gattRecord.writeData, total)
        tailFrame.add(checkByte)

        val sendBytes = ByteUtils.listToBytes(tailFrame)
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "下发签名3 send data ${ByteUtils.bytesToHex(sendBytes)}")
        val result = sendData(gattRecord, sendBytes, scanResult)
        if (!result) {
            return
        }
        // Without this flag, onCharacteristicChanged would not pass the reader's reply to
        // handleOpenResult.
        gattRecord.servicesDiscovered = true
    }

    /**
     * First command after notification setup. It writes filterCPrefix to the record's
     * notifyCharacteristic and does nothing if that characteristic or the record is missing.
     */
    @SuppressLint("MissingPermission")
    fun sendSwitchMode(scanResult: ScanResult) {
        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]

        if (gattRecord != null && gattRecord.notifyCharacteristic != null) {
            val switchModeCommand = BleDoorData.filterCPrefix
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "切换模式 send data to " + ByteUtils.bytesToHex(switchModeCommand))

            gattRecord!!.notifyCharacteristic!!.setValue(switchModeCommand)
            // The write type is set on the characteristic object, so the later writes through
            // sendData keep using no-response writes.
            gattRecord.notifyCharacteristic!!.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)

            val result = gattRecord.gatt!!.writeCharacteristic(gattRecord.notifyCharacteristic)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "切换模式 send data result = " + result)
        }
    }

    /**
     * Writes the data to the record's notifyCharacteristic and returns whether the write was
     * started. It stores that result in connected, which GattCallback uses to decide whether
     * notifications are random-number data. Throws if the characteristic or gatt is not set yet.
     */
    @SuppressLint("MissingPermission")
    fun sendData(openDoorRecord: OpenDoorRecord, data: ByteArray, scanResult: ScanResult): Boolean {
        openDoorRecord.notifyCharacteristic!!.setValue(data)
        val result = openDoorRecord.gatt!!.writeCharacteristic(openDoorRecord.notifyCharacteristic)
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "下发 send data result = $result")
        openDoorRecord.connected = result
        return result
    }

    // ===== Open Door Methods =====

    /**
     * 获取到蓝卡信息，开始开门
     * @param openWay 开门方式，滑动开门/刷卡开门
     * @param blueCardInfo 蓝卡信息
     */
    fun startOpenDoor(openWay: Int, blueCardInfo: BlueCardInfo) {
        // Stores the mode and card, replaces the executor if a previous stop shut it down, and
        // re-enables both loop flags before starting the chosen loop.
        this.openWay = openWay
        this.usedBlueCardInfo = blueCardInfo
        if (executor.isShutdown) {
            executor = ThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().availableProcessors() * 2,
                100, TimeUnit.SECONDS,
                LinkedBlockingQueue(10)
            )
        }
        swagLoopRunning = true
        autoLoopRunning = true

        // Only auto mode starts the timeout watchdog. An unknown mode starts no loop.
        if (this.openWay == 1) {
            startAutoOpen()
            startTimeoutCheck()
        } else if (this.openWay == 2) {
            startSwagOpen()
        }
        LogUtil.d("BLE->V1.99.410  ,Thread = ${Thread.currentThread().name}", " openDoorWay = ${this.openWay}")
    }

    /**
     * Starts scanning, then runs the shared open loop on the executor. This loop ends only through
     * shutdownNow or a cleared flag.
     */
    private fun startSwagOpen() {
        LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "swagOpenDoor")
        BluetoothScanner.instance?.startScan()

        // The loop claims one new device at a time, posts its connection to the main thread, and
        // waits 1 s before taking the next result.
        executor.execute {
            try {
                while (true) {
                    val scanResult = BleDoorData.scanResultQueue.take()
                    // The flag is checked only after take returns, so a loop blocked on an empty
                    // queue ends only when it is interrupted.
                    if (scanResult == null || !swagLoopRunning) {
                        break
                    }

                    // Devices in scanResultsByDevice are already connecting or connected.
                    if (BleDoorData.scanResultsByDevice.get(scanResult.device.toString()) != null) {
                        continue
                    }
                    // Keeps the latest result for a device seen but not yet connecting;
                    // connectGatt removes it again.
                    BleDoorData.scanResultsByAddress[scanResult.device.toString()] = scanResult

                    // An existing record means an exchange for this device is already in progress.
                    if (BleDoorData.gattByDevice.get(scanResult.device.toString()) != null) {
                        continue
                    }

                    if (scanStopped) {
                        // 关闭蓝牙连接后队列中残留数据，不再连接
                        continue
                    }

                    // The creation time is what startTimeoutCheck measures, so a stalled exchange
                    // can trigger the reset.
                    val openDoorRecord = OpenDoorRecord()
                    openDoorRecord.timestamp = System.currentTimeMillis()
                    BleDoorData.gattByDevice[scanResult.device.toString()] = openDoorRecord

                    handler.post {
                        connectGatt(scanResult, scanResult.device)
                    }

                    // Spaces connection attempts at least 1 s apart. shutdownNow interrupts this
                    // sleep too.
                    Thread.sleep(1000L)
                }
            } catch (e: InterruptedException) {
                // Interruption from shutdownNow is the normal way this loop ends.
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "threadPoolExecutor showdown")
                e.printStackTrace()
            }
        }
    }

    /**
     * Same claiming loop as startSwagOpen, controlled by autoLoopRunning. It does not start
     * scanning itself; the caller or scheduleReopen does.
     */
    private fun startAutoOpen() {
        LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "autoOpenDoor")
        executor.execute {
            try {
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "开始执行autoOpenDoor， scanResultQueue.size = ${BleDoorData.scanResultQueue.size}")
                while (true) {
                    val scanResult = BleDoorData.scanResultQueue.take()

                    if (scanResult == null || !autoLoopRunning) {
                        break
                    }

                    if (BleDoorData.scanResultsByDevice.get(scanResult.device.toString()) != null) {
                        continue
                    }
                    BleDoorData.scanResultsByAddress[scanResult.device.toString()] = scanResult

                    if (BleDoorData.gattByDevice.get(scanResult.device.toString()) != null) {
                        continue
                    }

                    if (scanStopped) {
                        continue
                    }

                    val openDoorRecord = OpenDoorRecord()
                    openDoorRecord.timestamp = System.currentTimeMillis()
                    BleDoorData.gattByDevice[scanResult.device.toString()] = openDoorRecord

                    handler.post {
                        connectGatt(scanResult, scanResult.device)
                    }

                    Thread.sleep(1000L)
                }
            } catch (e: InterruptedException) {
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "threadPoolExecutor showdown")
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs how many opens are recorded. Once there are at least five, it also logs the time from
     * the fifth newest to the newest: for example, ..., 1000, 2000, 3000, 4000, 5000 gives 4000
     * ms.
     */
    private fun checkOpenFrequency() {
        val timestamps = BleDoorData.timestamps
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "openDoorTimes = ${timestamps.size}")
        if (timestamps.size >= 5) {

            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "相差时间 = ${timestamps[timestamps.size - 1] - timestamps[timestamps.size - 5]}")

            val result1 = timestamps[timestamps.size - 1]
            val result5 = timestamps[timestamps.size - 5]
        }
    }

    /**
     * Moves the device from scanResultsByAddress to scanResultsByDevice, then opens a direct LE
     * connection without auto-connect. The returned gatt is saved in the record, which sendData
     * and sendSwitchMode later write through.
     */
    @SuppressLint("MissingPermission")
    private fun connectGatt(scanResult: ScanResult, device: BluetoothDevice) {
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "开始蓝牙连接 ${scanResult.device}")

        BleDoorData.scanResultsByDevice[scanResult.device.toString()] = scanResult
        BleDoorData.scanResultsByAddress.remove(scanResult.device.toString())

        // Callbacks are bound to this scanResult, which is how each callback finds the same
        // record.
        var bluetoothGatt = device.connectGatt(activity, false, GattCallback(scanResult, this), BluetoothDevice.TRANSPORT_LE)
        val gattRecord = BleDoorData.gattByDevice[scanResult.device.toString()]

        // If the record was cleared meanwhile, the new connection is left unstored; its callbacks
        // then find no record.
        if (gattRecord == null){
            return
        }

        gattRecord.gatt = bluetoothGatt

    }

    /**
     * Only requests the disconnect on the main thread. Closing happens when
     * onConnectionStateChange reports the disconnected state or a failed status.
     */
    @SuppressLint("MissingPermission")
    fun postDisconnect(gatt: BluetoothGatt?) {
        handler.post {
            gatt?.disconnect()
        }
    }

    /**
     * Empties the queue, disconnects every recorded gatt on the main thread 100 ms apart, then
     * drops all records without restarting anything.
     */
    @SuppressLint("MissingPermission")
    fun endAllConnections() {
        BleDoorData.scanResultQueue.clear()
        handler.post {
            LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect 断开蓝牙连接 ${BleDoorData.gattByDevice.size}")
            for ((key, openDoorRecord) in BleDoorData.gattByDevice) {
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect $key ,  bluetoothGatt = ${openDoorRecord.gatt} gatt = ${openDoorRecord.remoteGatt}")
                openDoorRecord.gatt?.disconnect()

                Thread.sleep(100L)
            }
            BleDoorData.gattByDevice.clear()
            LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect 断开蓝牙连接 ")
        }
    }

    /**
     * Same teardown as endAllConnections, but it also clears both scan-result maps and then
     * restarts the executor, scanning and the current loop through resetAfterDisconnect.
     */
    @SuppressLint("MissingPermission")
    fun resetConnections() {
        BleDoorData.scanResultQueue.clear()
        handler.post {
            LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect 断开蓝牙连接 ${BleDoorData.gattByDevice.size}")
            for ((key, openDoorRecord) in BleDoorData.gattByDevice) {
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect $key ,  bluetoothGatt = ${openDoorRecord.gatt} gatt = ${openDoorRecord.remoteGatt}")
                openDoorRecord.gatt?.disconnect()

                Thread.sleep(100L)
            }
            LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "endBlueConnect 断开蓝牙连接 ")

            // Clearing all three maps lets every device be claimed again by the new loop.
            BleDoorData.gattByDevice.clear()
            BleDoorData.scanResultsByDevice.clear()
            BleDoorData.scanResultsByAddress.clear()

            // Runs on the main thread after the disconnects have been requested; it does not wait
            // for them to complete.
            resetAfterDisconnect()
        }
    }

    // Restarts the executor and scanning, then resumes the current open mode
    private fun resetAfterDisconnect() {
        // Must be cleared before the new loop starts, or it would skip every device.
        scanStopped = false
        // The timeout path has already shut down the previous executor, so a new one is needed
        // before execute.
        executor = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2,
            100,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(10)
        )
        BluetoothScanner.instance?.startScan()

        // Restarts the same mode as before; the watchdog timer from startTimeoutCheck is still
        // running.
        if (openWay == 1) {
            startAutoOpen()
        } else if (openWay == 2) {
            startSwagOpen()
        }
    }

    /**
     * 蓝卡刷卡更新数据
     * @param blueCardInfo 蓝卡信息
     *
     */
    fun updateCardInfo(blueCardInfo: BlueCardInfo) {
        // Later signatures from sendCardNumber use this card; an exchange that has already sent
        // its signature is not affected.
        this.usedBlueCardInfo = blueCardInfo
    }

    /**
     * Full stop: it stops scanning, queues the disconnects, clears the maps, interrupts the loops,
     * clears both loop flags and cancels the watchdog. The startOpenDoor call after this sets the
     * flags again and creates a new executor.
     */
    @SuppressLint("MissingPermission")
    fun clearData() {
        LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "清除数据 clearData")
        handler.removeMessages(0)
        BluetoothScanner.instance?.stopScan()
        // The disconnects and the clearing of gattByDevice are posted, so they run on the main
        // thread after the clearing below.
        endAllConnections()
        BleDoorData.scanResultsByDevice.clear()
        BleDoorData.scanResultsByAddress.clear()
        executor.shutdownNow()
        // Loops that are not interrupted still see these flags after their next take returns and
        // then stop.
        swagLoopRunning = false
        autoLoopRunning = false
        timeoutTimer?.cancel()
    }

}
