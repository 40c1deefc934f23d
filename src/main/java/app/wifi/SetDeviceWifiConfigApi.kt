/*
 * Writes a device's WiFi settings by reading its current configuration through NetSdkApiModule,
 * changing fields of the first WLAN entry in place, and sending the whole structure back.
 * handleRequest reads with getWifiConfig and then writes with setWifiConfig, using the same login
 * handle for both. mapEncryption turns the request's auth and encryption codes into the single
 * number stored on the entry. Fields not set here keep the values the device returned.
 */
package app.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.SetDeviceWifiConfigReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi.SetDeviceWifiConfigResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetDeviceWifiConfigApi : BaseNetDeviceApi<SetDeviceWifiConfigReqParamDTO, SetDeviceWifiConfigResDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_DEVICE_WIFI_CONFIG.apiName;
    }

    override fun isBatch(): Boolean {
        return true;
    }

    /**
     * Each edit uses safe calls, so a null data, WLAN list, key array or DNS array skips only that
     * edit. Only a null data stops the write.
     */
    override fun handleRequest(requestParam: SetDeviceWifiConfigReqParamDTO): BaseResponseDTO<SetDeviceWifiConfigResDataDTO> {
        // 获取 WiFi 配置
        val wifiConfigDto = NetSdkApiModule.getWifiConfig(requestParam.loginHandleLong);

        /* 设置WiFi参数*/
        //1.WIFI名称
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            // copyOf pads with zero bytes or truncates to a fixed 36-byte field. For example,
            // "home" becomes 4 UTF-8 bytes plus 32 zeros, and a 40-byte name loses its last 4
            // bytes.
            szSSID = requestParam.wifiName.toByteArray().copyOf(36);
        }
        //2.WIFI密码
        wifiConfigDto.data?.apply {
            stuWlanInfo?.get(0)?.szKeys?.apply {
                // Only key slot 0 is replaced, padded or cut to 128 bytes in the same way. Other
                // slots keep what the device returned.
                this[0] = requestParam.password.toByteArray().copyOf(128);
            };
        };

        /* 以下为固定值 */
        //是否启用 网络类型是无线的网络配置(= TRUE)
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            bEnable = true;
        };
        //是否启用连接（= TRUE）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            bConnectEnable = true;
        };
        //密钥编号（= 0）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            nKeyID = 0;
        };
        //是否启用多秘钥（= FALSE）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            bKeyFlag = false;
        };
        //是否启用链接（= TRUE）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            bLinkEnable = true;
        };
        //Dhcp启用标志, 0 使用静态IP地址，否则使用动态IP地址（= 0）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            nLinkMode = 0;
        };
        //传递的加密方式
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.apply {
            // The request codes are translated by mapEncryption rather than copied.
            nEncryption = mapEncryption(requestParam.authMode, requestParam.encryptionMode);
        };
        //DNS下发1（固定值8.8.8.8）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.stuNetwork?.szDnsServers?.apply {
            // DNS slots are 40-byte zero-padded fields. Only slots 0 and 1 are overwritten.
            this[0] = "8.8.8.8".toByteArray().copyOf(40);
        };
        //DNS下发2（固定值8.8.4.4）
        wifiConfigDto.data?.stuWlanInfo?.get(0)?.stuNetwork?.szDnsServers?.apply {
            this[1] = "8.8.4.4".toByteArray().copyOf(40);
        };

        /* 执行设置 */
        val wifiConfigData = wifiConfigDto.data ?: return BaseResponseDTO(false, SetDeviceWifiConfigResDataDTO(), wifiConfigDto.errorCode);
        // Sends the whole read structure, including every field left as the device reported it.
        val resultDto = NetSdkApiModule.setWifiConfig(requestParam.loginHandleLong, wifiConfigData);
        return BaseResponseDTO(resultDto.success, SetDeviceWifiConfigResDataDTO(), resultDto.errorCode);
    }

    /**
     * 设置加密方式
     * 根据认证方式和加密算法计算设备的加密类型，无法匹配时返回 12
     */
    fun mapEncryption(byAuthMode: Int, byEncrAlgr: Int): Int {
        // Exact pairs are checked first, then auth modes 7 to 11 are matched on the encryption
        // code alone, and anything else yields 12. Encryption codes 6 and 7 give the same result,
        // so (2, 6) and (2, 7) both give 8.
        return when {
            byAuthMode == 6 && byEncrAlgr == 0 -> {
                0;
            }
            byAuthMode == 0 && byEncrAlgr == 0 -> {
                1;
            }
            byAuthMode == 0 && byEncrAlgr == 4 -> {
                2;
            }
            byAuthMode == 1 && byEncrAlgr == 4 -> {
                3;
            }
            byAuthMode == 2 && byEncrAlgr == 5 -> {
                4;
            }
            byAuthMode == 3 && byEncrAlgr == 5 -> {
                5;
            }
            byAuthMode == 4 && byEncrAlgr == 5 -> {
                6;
            }
            byAuthMode == 5 && byEncrAlgr == 5 -> {
                7;
            }
            byAuthMode == 2 && byEncrAlgr == 6 -> {
                8;
            }
            byAuthMode == 3 && byEncrAlgr == 6 -> {
                9;
            }
            byAuthMode == 4 && byEncrAlgr == 6 -> {
                10;
            }
            byAuthMode == 5 && byEncrAlgr == 6 -> {
                11;
            }
            byAuthMode == 2 && byEncrAlgr == 7 -> {
                8;
            }
            byAuthMode == 3 && byEncrAlgr == 7 -> {
                9;
            }
            byAuthMode == 4 && byEncrAlgr == 7 -> {
                10;
            }
            byAuthMode == 5 && byEncrAlgr == 7 -> {
                11;
            }
            // Modes 7, 10 and 11 give the same results as mode 5: (7, 5) gives 7, and (7, 6) gives
            // 11. Any other code, such as (7, 0), gives 12.
            byAuthMode == 7 -> {
                when (byEncrAlgr) {
                    5 -> 7;
                    6,
                    7 -> 11;
                    else -> 12;
                }
            }
            // Mode 8 gives the same results as mode 4, and mode 9 the same as mode 3. So (8, 6)
            // gives 10 and (9, 5) gives 5.
            byAuthMode == 8 -> {
                when (byEncrAlgr) {
                    5 -> 6;
                    6,
                    7 -> 10;
                    else -> 12;
                }
            }
            byAuthMode == 9 -> {
                when (byEncrAlgr) {
                    5 -> 5;
                    6,
                    7 -> 9;
                    else -> 12;
                }
            }
            byAuthMode == 10 -> {
                when (byEncrAlgr) {
                    5 -> 7;
                    6,
                    7 -> 11;
                    else -> 12;
                }
            }
            byAuthMode == 11 -> {
                when (byEncrAlgr) {
                    5 -> 7;
                    6,
                    7 -> 11;
                    else -> 12;
                }
            }
            else -> 12;
        }
    }
}
