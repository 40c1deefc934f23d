/*
 * Wraps a search result: a list of found entries (SmbSearchChannelBean) plus local network
 * information. LocalInfoBean holds a list of NetworkBean, and each NetworkBean pairs one net card
 * name with an Ipv4Bean of address, mask and gateway strings. There is no logic or validation.
 * Lists are stored and returned by reference and may be null, so callers must check them before
 * iterating.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbSearchChannelList implements Serializable {
    /**
     * Stays null after the no-arg constructor; getSearchList returns this same list, not a copy.
     */
    public List<SmbSearchChannelBean> searchList;

    public LocalInfoBean localInfo;

    public SmbSearchChannelList(List<SmbSearchChannelBean> searchList, LocalInfoBean localInfo) {
        this.searchList = searchList;
        this.localInfo = localInfo;
    }

    public LocalInfoBean getLocalInfo() {
        return localInfo;
    }

    public List<SmbSearchChannelBean> getSearchList() {
        return searchList;
    }

    public void setLocalInfo(LocalInfoBean localInfo) {
        this.localInfo = localInfo;
    }

    public void setSearchList(List<SmbSearchChannelBean> searchList) {
        this.searchList = searchList;
    }

    public SmbSearchChannelList() {
    }

    public static class LocalInfoBean implements Serializable {
        /**
         * Is the only field of LocalInfoBean, so an empty or null list means there is no local
         * network data at all.
         */
        public List<NetworkBean> network;

        public LocalInfoBean(List<NetworkBean> network) {
            this.network = network;
        }

        public List<NetworkBean> getNetwork() {
            return network;
        }

        public void setNetwork(List<NetworkBean> network) {
            this.network = network;
        }

        public LocalInfoBean() {
        }

        public static class NetworkBean implements Serializable {
            /**
             * Is a single String here, whereas SmbSearchChannelBean keeps a List of net card
             * names.
             */
            public String netCardName;
            public Ipv4Bean ipv4;

            public NetworkBean(String netCardName, Ipv4Bean ipv4) {
                this.netCardName = netCardName;
                this.ipv4 = ipv4;
            }

            public Ipv4Bean getIpv4() {
                return ipv4;
            }

            public String getNetCardName() {
                return netCardName;
            }

            public void setIpv4(Ipv4Bean ipv4) {
                this.ipv4 = ipv4;
            }

            public void setNetCardName(String netCardName) {
                this.netCardName = netCardName;
            }

            public NetworkBean() {
            }

            /**
             * Is a separate type from the IPv4 class in SmbSearchChannelBean and has no
             * dhcpEnable, so values cannot be assigned across the two; they must be copied field
             * by field.
             */
            public static class Ipv4Bean implements Serializable {
                public String addr;
                public String mask;
                public String gateway;

                /**
                 * Takes addr, mask, gateway, which differs from SmbSearchChannelBean's IPv4 order
                 * of addr, dhcpEnable, gateway, mask. Positional arguments must be matched with
                 * care when copying between the two.
                 */
                public Ipv4Bean(String addr, String mask, String gateway) {
                    this.addr = addr;
                    this.mask = mask;
                    this.gateway = gateway;
                }

                public String getAddr() {
                    return addr;
                }

                public String getGateway() {
                    return gateway;
                }

                public String getMask() {
                    return mask;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public void setGateway(String gateway) {
                    this.gateway = gateway;
                }

                public void setMask(String mask) {
                    this.mask = mask;
                }

                public Ipv4Bean() {
                }
            }
        }
    }
}
