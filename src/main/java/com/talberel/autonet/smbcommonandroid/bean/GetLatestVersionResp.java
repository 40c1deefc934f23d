/*
 * Models a latest-version reply as a three-level tree. The top object carries code, success and
 * msg plus a DataBean, whose languageList holds LanguageListBean entries, each with a pkgList of
 * PkgListBean records. Every level has public fields, a full-argument constructor, a no-argument
 * constructor and plain getters and setters, so callers can fill it either way. toString walks
 * down the tree, and at each level a local listToString renders the child list. @Keep asks the
 * Android shrinker to keep these classes and their names, and Serializable lets the tree go
 * through Java serialization if the list implementations are serializable too.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetLatestVersionResp implements Serializable {
    /**
     * code is text and success is a separate flag, and nothing in this class ties one to the
     * other, so callers must check whichever they rely on.
     */
    public String code;
    public boolean success;
    public String msg;
    /**
     * data can be null, for example after the no-argument constructor; toString then prints
     * data:null, because string concatenation renders a null reference as null instead of
     * throwing.
     */
    public DataBean data;

    /**
     * Stores the given references as they are, without copying, so later changes to the passed
     * DataBean or its lists show through this object.
     */
    public GetLatestVersionResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The boolean getter is named getSuccess rather than isSuccess, as in the other reply beans of
     * this package.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Values are not quoted or escaped. For example, code "0", success true, msg "ok" and a
        // DataBean with an empty list give {code:0,success:true,msg:ok,data:{languageList:[]}}.
        return "{code:" + code + ",success:" + success + ",msg:" + msg + ",data:" + data + "}";
    }

    /**
     * Leaves code, msg and data null and success false until setters or direct field writes fill
     * them.
     */
    public GetLatestVersionResp() {
    }

    /**
     * Holds the list of language entries. A null list and an empty list print the same way, so
     * toString output cannot tell them apart.
     */
    public static class DataBean implements Serializable {
        public List<LanguageListBean> languageList;

        public DataBean(List<LanguageListBean> languageList) {
            this.languageList = languageList;
        }

        public List<LanguageListBean> getLanguageList() {
            return languageList;
        }

        /**
         * Returns "[]" for null or empty input. Otherwise it appends each element's toString
         * followed by a comma, so the list must hold no null elements. For two entries rendered as
         * {A} and {B}, the buffer grows to [{A},{B}, before the final comma is cut.
         */
        public String listToString(List<LanguageListBean> list) {
            if (list == null || list.size() == 0) {
                return  "[]";
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (LanguageListBean item : list) {
                    buffer.append(item.toString());
                    buffer.append(",");
                }
                // Deletes the one trailing comma. A single entry {A} gives [{A}, and then [{A},
                // before the closing bracket is added. This is only reached for a non-empty list,
                // so there is always a comma to remove.
                buffer.delete(buffer.length()-1,buffer.length());
                return buffer.append("]").toString();
            }
        }

        public void setLanguageList(List<LanguageListBean> languageList) {
            this.languageList = languageList;
        }

        @Override
        public String toString() {
            return "{languageList:" + listToString(languageList) + "}";
        }

        public DataBean() {
        }

        /**
         * One language with its two flags and its own package list. It is printed inside
         * DataBean's list by the toString below.
         */
        public static class LanguageListBean implements Serializable {
            public String languageType;
            public String nativeLanguageType;
            /**
             * The setters for the two flags are named setIsDeviceConfig and setIsNeedUpgrade,
             * matching these getter names, so any renaming has to keep both sides in step.
             */
            public boolean isDeviceConfig;
            public boolean isNeedUpgrade;
            public List<PkgListBean> pkgList;

            public LanguageListBean(String languageType, String nativeLanguageType, boolean isDeviceConfig, boolean isNeedUpgrade, List<PkgListBean> pkgList) {
                this.languageType = languageType;
                this.nativeLanguageType = nativeLanguageType;
                this.isDeviceConfig = isDeviceConfig;
                this.isNeedUpgrade = isNeedUpgrade;
                this.pkgList = pkgList;
            }

            public boolean getIsDeviceConfig() {
                return isDeviceConfig;
            }

            public boolean getIsNeedUpgrade() {
                return isNeedUpgrade;
            }

            public String getLanguageType() {
                return languageType;
            }

            public String getNativeLanguageType() {
                return nativeLanguageType;
            }

            public List<PkgListBean> getPkgList() {
                return pkgList;
            }

            /**
             * This is the same bracket-and-comma routine as in DataBean, typed for PkgListBean.
             * Null or empty input gives "[]", and the elements must not be null because each one's
             * toString is called.
             */
            public String listToString(List<PkgListBean> list) {
                if (list == null || list.size() == 0) {
                    return  "[]";
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("[");
                    for (PkgListBean item : list) {
                        buffer.append(item.toString());
                        buffer.append(",");
                    }
                    buffer.delete(buffer.length()-1,buffer.length());
                    return buffer.append("]").toString();
                }
            }

            public void setIsDeviceConfig(boolean deviceConfig) {
                isDeviceConfig = deviceConfig;
            }

            public void setIsNeedUpgrade(boolean needUpgrade) {
                isNeedUpgrade = needUpgrade;
            }

            public void setLanguageType(String languageType) {
                this.languageType = languageType;
            }

            public void setNativeLanguageType(String nativeLanguageType) {
                this.nativeLanguageType = nativeLanguageType;
            }

            public void setPkgList(List<PkgListBean> pkgList) {
                this.pkgList = pkgList;
            }

            @Override
            public String toString() {
                // Nests the package list through listToString, so a language with one package
                // prints as ...,pkgList:[{id:...}]} with no spaces between elements.
                return "{languageType:" + languageType + ",nativeLanguageType:" + nativeLanguageType + ",isDeviceConfig:" + isDeviceConfig + ",isNeedUpgrade:" + isNeedUpgrade + ",pkgList:" + listToString(pkgList) + "}";
            }

            public LanguageListBean() {
            }

            /**
             * A single package record. All thirteen fields are plain Strings, including the times
             * and the version, so nothing here parses, validates or orders them.
             */
            public static class PkgListBean implements Serializable {
                public String id;
                public String languageType;
                public String nativeLanguageType;
                public String packageName;
                public String ossUrl;
                /**
                 * The version is kept as text, and this class offers no comparison, so any
                 * ordering of versions is left to callers.
                 */
                public String packageVersion;
                public String createTime;
                public String createUser;
                public String updateTime;
                public String updateUser;
                public String deviceClass;
                public String packageType;
                public String voiceType;
                /**
                 * Takes thirteen positional String arguments in field declaration order. The
                 * compiler cannot catch two swapped arguments, so callers must match the order
                 * exactly.
                 */
                public PkgListBean(String id, String languageType, String nativeLanguageType, String packageName, String ossUrl, String packageVersion, String createTime, String createUser, String updateTime, String updateUser, String deviceClass, String packageType, String voiceType) {
                    this.id = id;
                    this.languageType = languageType;
                    this.nativeLanguageType = nativeLanguageType;
                    this.packageName = packageName;
                    this.ossUrl = ossUrl;
                    this.packageVersion = packageVersion;
                    this.createTime = createTime;
                    this.createUser = createUser;
                    this.updateTime = updateTime;
                    this.updateUser = updateUser;
                    this.deviceClass = deviceClass;
                    this.packageType = packageType;
                    this.voiceType = voiceType;
                }
                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public String getDeviceClass() {
                    return deviceClass;
                }

                public String getId() {
                    return id;
                }

                public String getLanguageType() {
                    return languageType;
                }

                public String getNativeLanguageType() {
                    return nativeLanguageType;
                }

                public String getOssUrl() {
                    return ossUrl;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getPackageType() {
                    return packageType;
                }

                public String getPackageVersion() {
                    return packageVersion;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public String getVoiceType() {
                    return voiceType;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public void setDeviceClass(String deviceClass) {
                    this.deviceClass = deviceClass;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLanguageType(String languageType) {
                    this.languageType = languageType;
                }

                public void setNativeLanguageType(String nativeLanguageType) {
                    this.nativeLanguageType = nativeLanguageType;
                }

                public void setOssUrl(String ossUrl) {
                    this.ossUrl = ossUrl;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setPackageType(String packageType) {
                    this.packageType = packageType;
                }

                public void setPackageVersion(String packageVersion) {
                    this.packageVersion = packageVersion;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public void setVoiceType(String voiceType) {
                    this.voiceType = voiceType;
                }

                @Override
                public String toString() {
                    // Prints all thirteen fields in declaration order. A null field appears as the
                    // word null.
                    return "{id:" + id + ",languageType:" + languageType + ",nativeLanguageType:" + nativeLanguageType + ",packageName:" + packageName + ",ossUrl:" + ossUrl + ",packageVersion:" + packageVersion + ",createTime:" + createTime + ",createUser:" + createUser + ",updateTime:" + updateTime + ",updateUser:" + updateUser + ",deviceClass:" + deviceClass + ",packageType:" + packageType + ",voiceType:" + voiceType + "}";
                }

                /**
                 * Leaves all thirteen Strings null.
                 */
                public PkgListBean() {
                }
            }
        }
    }
}
