/*
 * Unchecked exception that pairs a message with a category from the enum and an optional numeric
 * code from the device; the Wi-Fi connect result handling builds it with the two-argument form for
 * wrong-password, SSID-not-found and unknown failures.
 */
package com.elvetor.chb.bluetoothhelper;

public class DHBluetoothException extends RuntimeException {
    public enum DHBluetoothExceptionCode {
        kUnknowError,    // 未知错误
        kCharacteristicError,// 特征错误
        kPublicKeyError, // 公钥错误
        kGetSNError,     // 获取sn错误
        kGetSCError,     // 获取secure code错误
        kCheckTimeError, // 检测时间错误
        kPostWIFIConfigActionError, //上传wifi配置错误
        kPostWIFIConfigCheckPermissionError,
        kPostWIFIConfigSSIDError,
        kPostWIFIConfigPasswordError,
        kPostWIFIConfigUnknowError,
        kInitDeviceError,
        kSoftAPError,
        deviceNameOrPwdIsEmpty, // 设备已初始化但缺少用户名或密码
        devicePwdError          // 设备密码校验失败
    }
    public DHBluetoothExceptionCode errorCode;
    public int deviceErrorCode;

    public DHBluetoothException(String message, DHBluetoothExceptionCode code) {
        super(message);
        errorCode = code;
        // With no device code given, -1 is stored; the three-argument form stores whatever the
        // caller passes.
        deviceErrorCode = -1;
    }

    public DHBluetoothException(String message, DHBluetoothExceptionCode code, int deviceCode) {
        super(message);
        errorCode = code;
        deviceErrorCode = deviceCode;
    }
}
