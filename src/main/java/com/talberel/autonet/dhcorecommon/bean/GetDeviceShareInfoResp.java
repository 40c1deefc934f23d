/*
 * Models the share-info reply as four nested layers. The envelope holds code, field_4 and one
 * DataBean. DataBean holds the share counts, the owner account and a list of ShareInfoListBean,
 * and each of those can hold a list of ChannelShareListBean. Every layer has a no-argument
 * constructor with setters and an all-fields constructor, and every layer is Serializable so the
 * whole tree serializes together. toString descends the same path, and each list is joined by its
 * owner's listToString, so one call prints the whole reply on one line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceShareInfoResp implements Serializable {
    /**
     * The code here is an int. The cellular reply uses a String code and the sharer reply uses a
     * long, so comparisons differ per reply type.
     */
    public int code;
    /**
     * Kept under the name field_4 exactly. The getter and setter use that same name.
     */
    public String field_4;
    public DataBean data;

    public GetDeviceShareInfoResp(int code, String field_4, DataBean data) {
        this.code = code;
        this.field_4 = field_4;
        this.data = data;
    }

    public GetDeviceShareInfoResp() {
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getField_4() {
        return this.field_4;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setField_4(String field_4) {
        this.field_4 = field_4;
    }

    /**
     * A null data prints as null. Otherwise the nested DataBean, lists included, is rendered
     * inline.
     */
    public String toString() {
        return "{code:" + this.code + ",field_4:" + this.field_4 + ",data:" + this.data + "}";
    }

    /**
     * Share summary for the device. Every count here is held as a String exactly as set, so any
     * arithmetic on it needs parsing first.
     */
    public static class DataBean implements Serializable {
        public String allowShareCount;
        public String leftShareCount;
        public String ownerAccount;
        public String shareCount;
        /**
         * Callers must supply ShareInfoListBean elements. The constructor and setter accept a raw
         * List, so a wrong element type surfaces only when it is read through the typed getter.
         */
        public List<ShareInfoListBean> shareInfoList;

        /**
         * Parameter order is shareCount, leftShareCount, shareInfoList, ownerAccount,
         * allowShareCount. This differs from the declaration order, and four of the five are
         * Strings, so positional mistakes compile.
         */
        public DataBean(String shareCount, String leftShareCount, List shareInfoList, String ownerAccount, String allowShareCount) {
            this.shareCount = shareCount;
            this.leftShareCount = leftShareCount;
            // Stores the caller's list reference without copying it.
            this.shareInfoList = shareInfoList;
            this.ownerAccount = ownerAccount;
            this.allowShareCount = allowShareCount;
        }

        public DataBean() {
        }

        public String getAllowShareCount() {
            return this.allowShareCount;
        }

        public String getLeftShareCount() {
            return this.leftShareCount;
        }

        public String getOwnerAccount() {
            return this.ownerAccount;
        }

        public String getShareCount() {
            return this.shareCount;
        }

        public List<ShareInfoListBean> getShareInfoList() {
            return this.shareInfoList;
        }

        /**
         * Same bracketed join as the other listToString methods in these beans. [A,B, has its
         * final comma removed to give [A,B].
         */
        public String listToString(List ls) {
            // Returning early keeps an empty or null list printing as []. Without it, the comma
            // deletion would strip the opening bracket.
            if (ls == null || ls.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object t : ls) {
                sb.append(t.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setAllowShareCount(String allowShareCount) {
            this.allowShareCount = allowShareCount;
        }

        public void setLeftShareCount(String leftShareCount) {
            this.leftShareCount = leftShareCount;
        }

        public void setOwnerAccount(String ownerAccount) {
            this.ownerAccount = ownerAccount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public void setShareInfoList(List shareInfoList) {
            this.shareInfoList = shareInfoList;
        }

        /**
         * Prints in constructor order. shareInfoList is expanded through listToString, which in
         * turn calls each entry's toString.
         */
        public String toString() {
            return "{shareCount:" + this.shareCount + ",leftShareCount:" + this.leftShareCount + ",shareInfoList:" + listToString(this.shareInfoList) + ",ownerAccount:" + this.ownerAccount + ",allowShareCount:" + this.allowShareCount + "}";
        }

        /**
         * One account the device is shared with. Every scalar is a String, including
         * isChannelShare, which is not a boolean.
         */
        public static class ShareInfoListBean implements Serializable {
            public String account;
            public String areaCode;
            /**
             * Callers must supply ChannelShareListBean elements. The raw-List setter and
             * constructor do not enforce the type.
             */
            public List<ChannelShareListBean> channelShareList;
            public String functions;
            public String isChannelShare;
            public String shareTime;
            public String shareType;
            public String targetAvatar;
            public String targetAvatarMd5;
            public String targetUserName;
            public String userId;

            /**
             * Eleven parameters, ten of them Strings. Their order (areaCode, functions, shareTime,
             * shareType, userId, account, targetUserName, targetAvatar, targetAvatarMd5,
             * isChannelShare, channelShareList) is not the field order, so pass arguments
             * carefully.
             */
            public ShareInfoListBean(String areaCode, String functions, String shareTime, String shareType, String userId, String account, String targetUserName, String targetAvatar, String targetAvatarMd5, String isChannelShare, List channelShareList) {
                this.areaCode = areaCode;
                this.functions = functions;
                this.shareTime = shareTime;
                this.shareType = shareType;
                this.userId = userId;
                this.account = account;
                this.targetUserName = targetUserName;
                this.targetAvatar = targetAvatar;
                this.targetAvatarMd5 = targetAvatarMd5;
                this.isChannelShare = isChannelShare;
                this.channelShareList = channelShareList;
            }

            public ShareInfoListBean() {
            }

            public String getAccount() {
                return this.account;
            }

            public String getAreaCode() {
                return this.areaCode;
            }

            public List<ChannelShareListBean> getChannelShareList() {
                return this.channelShareList;
            }

            public String getFunctions() {
                return this.functions;
            }

            public String getIsChannelShare() {
                return this.isChannelShare;
            }

            public String getShareTime() {
                return this.shareTime;
            }

            public String getShareType() {
                return this.shareType;
            }

            public String getTargetAvatar() {
                return this.targetAvatar;
            }

            public String getTargetAvatarMd5() {
                return this.targetAvatarMd5;
            }

            public String getTargetUserName() {
                return this.targetUserName;
            }

            public String getUserId() {
                return this.userId;
            }

            /**
             * Joins channelShareList entries the same way as DataBean.listToString. Null or empty
             * yields [], and otherwise the trailing comma is trimmed.
             */
            public String listToString(List ls) {
                if (ls == null || ls.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object t : ls) {
                    sb.append(t.toString());
                    sb.append(",");
                }
                // drop the trailing comma
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setChannelShareList(List channelShareList) {
                this.channelShareList = channelShareList;
            }

            public void setFunctions(String functions) {
                this.functions = functions;
            }

            public void setIsChannelShare(String isChannelShare) {
                this.isChannelShare = isChannelShare;
            }

            public void setShareTime(String shareTime) {
                this.shareTime = shareTime;
            }

            public void setShareType(String shareType) {
                this.shareType = shareType;
            }

            public void setTargetAvatar(String targetAvatar) {
                this.targetAvatar = targetAvatar;
            }

            public void setTargetAvatarMd5(String targetAvatarMd5) {
                this.targetAvatarMd5 = targetAvatarMd5;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Renders all eleven fields in constructor order, with the channel list expanded
             * inline by listToString.
             */
            public String toString() {
                return "{areaCode:" + this.areaCode + ",functions:" + this.functions + ",shareTime:" + this.shareTime + ",shareType:" + this.shareType + ",userId:" + this.userId + ",account:" + this.account + ",targetUserName:" + this.targetUserName + ",targetAvatar:" + this.targetAvatar + ",targetAvatarMd5:" + this.targetAvatarMd5 + ",isChannelShare:" + this.isChannelShare + ",channelShareList:" + listToString(this.channelShareList) + "}";
            }

            /**
             * One shared channel entry, holding five Strings set directly with no checks.
             */
            public static class ChannelShareListBean implements Serializable {
                public String channelId;
                public String channelName;
                public String deviceId;
                public String permission;
                public String shareTime;

                /**
                 * Order is deviceId, permission, shareTime, channelId, channelName. All five are
                 * Strings.
                 */
                public ChannelShareListBean(String deviceId, String permission, String shareTime, String channelId, String channelName) {
                    this.deviceId = deviceId;
                    this.permission = permission;
                    this.shareTime = shareTime;
                    this.channelId = channelId;
                    this.channelName = channelName;
                }

                public ChannelShareListBean() {
                }

                public String getChannelId() {
                    return this.channelId;
                }

                public String getChannelName() {
                    return this.channelName;
                }

                public String getDeviceId() {
                    return this.deviceId;
                }

                public String getPermission() {
                    return this.permission;
                }

                public String getShareTime() {
                    return this.shareTime;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public void setPermission(String permission) {
                    this.permission = permission;
                }

                public void setShareTime(String shareTime) {
                    this.shareTime = shareTime;
                }

                /**
                 * The innermost level of the share-info toString chain. It prints the fields in
                 * constructor order.
                 */
                public String toString() {
                    return "{deviceId:" + this.deviceId + ",permission:" + this.permission + ",shareTime:" + this.shareTime + ",channelId:" + this.channelId + ",channelName:" + this.channelName + "}";
                }
            }
        }
    }
}
