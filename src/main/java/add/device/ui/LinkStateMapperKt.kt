package add.device.ui

import app.adddevice.AddDeviceType
import com.ralrevel.add_device.link.AddMode

/**
 * 将映射函数写成扩展函数
 */
fun AddMode.toLinkState() = when (this) {
    is AddMode.NfcMode -> AddDeviceType.AddTypeSeven(this.addType)
    is AddMode.BluetoothMode -> AddDeviceType.AddTypeThree(this.addType)
    is AddMode.TcmFailMode -> AddDeviceType.AddTypeTwo(this.addType)
    is AddMode.WifiMode -> AddDeviceType.AddTypeOne(this.addType)
    is AddMode.IdleMode -> AddDeviceType.AddTypeEight
    is AddMode.PassiveMode -> AddDeviceType.AddTypeDefault
    is AddMode.ScanMode -> AddDeviceType.AddTypeFive(this.addType)
    is AddMode.SoundMode -> AddDeviceType.AddTypeSix(this.addType)
    is AddMode.ApMode -> AddDeviceType.AddTypeFour(this.addType)
    else -> null
}
