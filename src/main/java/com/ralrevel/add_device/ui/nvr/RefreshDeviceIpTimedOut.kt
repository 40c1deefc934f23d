/*
 * Runs a LAN device search and copies each found profile's network settings onto the target
 * channel with the same serial number, mutating those targets in place. Serial numbers whose
 * search result reports DHCP enabled are added to the caller's dhcpOpenedSet, which is also
 * updated in place. Collection stops once that set is as large as targetMap; otherwise it lasts
 * until the search flow ends or the coroutine is cancelled.
 */
package com.ralrevel.add_device.ui.nvr

import logging.LogTag
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

// Copies LAN search results into the target channels until every target reports DHCP enabled.
internal suspend fun CoroutineScope.refreshDeviceIpTimedOut(dhcpOpenedSet: MutableSet<String>, targetMap: Map<String, NvrChannelSearchInfo>) {
                            // The flow is cold, so the search only runs while the empty collect
                            // below pulls from it.
                            NearbySdkProvider.startSearchDevicesFlow()
                                .onEach { result ->
                                    result.onFailure { t ->
                                        DeviceLog.logTrace(LogTag.of(this), "refreshDeviceIpBySearch: search emit failure ${t.message}")
                                    }

                                    // A failed emission is logged above and then skipped here, so
                                    // one bad search round does not end collection.
                                    val list = result.getOrNull() ?: return@onEach
                                    for (profile in list) {
                                        val sn = profile.serialNumber
                                        val target = targetMap[sn]

                                        // Profiles from devices not in targetMap are ignored.
                                        if (target == null) {
                                            continue
                                        }

                                        val lanDevice = profile.lanDevice
                                        if (lanDevice == null) {
                                            continue
                                        }

                                        val oldIp = target.ip
                                        // The nullable string fields keep their previous value
                                        // when the search omits them. The ports and the DHCP flag
                                        // are always overwritten.
                                        target.ip = lanDevice.szIP ?: target.ip
                                        target.szGateway = lanDevice.szGateway ?: target.szGateway
                                        target.szSubmask = lanDevice.szSubmask ?: target.szSubmask
                                        target.port = lanDevice.nPort
                                        target.httpPort = lanDevice.nHttpPort
                                        target.bDhcpEn = lanDevice.bDhcpEn

                                        if (oldIp != target.ip) {
                                            DeviceLog.logDebug(LogTag.of(this@refreshDeviceIpTimedOut), "refreshDeviceIpBySearch: sn=$sn ip $oldIp -> ${target.ip}")
                                        }

                                        // Adding to a set means a device reported again does not
                                        // raise the count. A target already in the set is never
                                        // removed, even if a later round reports DHCP off.
                                        if (lanDevice.bDhcpEn) {
                                            dhcpOpenedSet.add(sn)
                                        }
                                    }
                                    // takeWhile checks after onEach, so the emission that fills
                                    // the set is fully applied before collection stops. For
                                    // example, with 3 targets, the third distinct serial with DHCP
                                    // on logs this and ends the search.
                                    if (dhcpOpenedSet.size == targetMap.size) {
                                        DeviceLog.logDebug(LogTag.of(this), "refreshDeviceIpBySearch: all dhcp on, early exit sns=$dhcpOpenedSet")
                                    }
                                }
                                .takeWhile { dhcpOpenedSet.size < targetMap.size }
                                .collect { /* 仅用于驱动搜素 */ }
}
