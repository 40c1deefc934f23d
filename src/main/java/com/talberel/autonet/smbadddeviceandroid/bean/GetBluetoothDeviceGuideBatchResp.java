/*
 * Models the server's answer to the batch guide request: a success flag, an error code and
 * message, and a list of DataBean entries, each describing one device model with its images and
 * introductions. Every level is a plain mutable Serializable holder. toString works top-down: the
 * response prints its flags and then its data through listToString. Each DataBean prints its own
 * lists through its own listToString, and each ImagesBean or IntroductionsBean prints its two
 * strings, so the whole tree comes out as one brace-and-bracket string. The raw List constructors
 * and setters don't check element types.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetBluetoothDeviceGuideBatchResp implements Serializable {


    public GetBluetoothDeviceGuideBatchResp() {

    }

    /**
     * data is a raw List stored into List<DataBean> without a check. Callers must supply DataBean
     * elements, or reading them as DataBean throws ClassCastException.
     */
    public GetBluetoothDeviceGuideBatchResp(boolean success, String code, String errMsg, List data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    /**
     * 接口调用是否成功
     */
    public boolean success;
    /**
     * 错误码
     */
    public String code;
    /**
     * 错误描述
     */
    public String errMsg;

    /**
     * data is null after the no-argument constructor and stays null unless set, so readers of
     * getData must handle null.
     */
    public List<DataBean> data;

    /**
     * 错误码
     */
    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    /**
     * 错误描述
     */
    public String getErrMsg() {
        return this.errMsg;
    }

    /**
     * 接口调用是否成功
     */
    public boolean getSuccess() {
        return this.success;
    }

    /**
     * Null and empty lists both print [], so the output can't tell a missing list from an empty
     * one. Each element's toString is followed by a comma, and the final comma is deleted.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * 错误码
     *
     * @param code 错误码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Same unchecked raw assignment as the constructor.
     */
    public void setData(List data) {
        this.data = data;
    }

    /**
     * 错误描述
     *
     * @param errMsg 错误描述
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * 接口调用是否成功
     *
     * @param success 接口调用是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Example: success false, code "E1", errMsg "bad" and a null data list print
        // {success:false,code:E1,errMsg:bad,data:[]}.
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",errMsg:" + errMsg +
                ",data:" + listToString(data) +
                "}";
    }

    /**
     * Holds one device model's guide content: images and introductions are lists of the nested
     * beans, and updateTime is a String that is not parsed here.
     */
    public static class DataBean implements Serializable {


        public DataBean() {

        }

        /**
         * images and introductions arrive as raw Lists and are stored without type checks or
         * copies.
         */
        public DataBean(String deviceModelName, String deviceModelValue, String deviceType, List images, List introductions, String updateTime) {
            this.deviceModelName = deviceModelName;
            this.deviceModelValue = deviceModelValue;
            this.deviceType = deviceType;
            this.images = images;
            this.introductions = introductions;
            this.updateTime = updateTime;
        }

        public String deviceModelName;
        public String deviceModelValue;
        public String deviceType;

        public List<ImagesBean> images;

        public List<IntroductionsBean> introductions;

        public String updateTime;

        public String getDeviceModelName() {
            return this.deviceModelName;
        }

        public String getDeviceModelValue() {
            return this.deviceModelValue;
        }

        public String getDeviceType() {
            return this.deviceType;
        }

        public List<ImagesBean> getImages() {
            return this.images;
        }

        public List<IntroductionsBean> getIntroductions() {
            return this.introductions;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        /**
         * This is a third copy of the same list formatter, kept per class. A format change must be
         * made in each copy to keep nested output consistent.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceModelValue(String deviceModelValue) {
            this.deviceModelValue = deviceModelValue;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setImages(List images) {
            this.images = images;
        }

        public void setIntroductions(List introductions) {
            this.introductions = introductions;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Example: with one image named "a" at "u" and a null introductions list, the output
            // contains images:[{imageName:a,imageUrl:u}],introductions:[].
            return "{" +
                    "deviceModelName:" + deviceModelName +
                    ",deviceModelValue:" + deviceModelValue +
                    ",deviceType:" + deviceType +
                    ",images:" + listToString(images) +
                    ",introductions:" + listToString(introductions) +
                    ",updateTime:" + updateTime +
                    "}";
        }

        /**
         * Static nested inside DataBean, so code outside refers to it as DataBean.ImagesBean. It
         * holds a name and a URL string, and neither is checked.
         */
        public static class ImagesBean implements Serializable {


            public ImagesBean() {

            }

            public ImagesBean(String imageName, String imageUrl) {
                this.imageName = imageName;
                this.imageUrl = imageUrl;
            }

            public String imageName;
            public String imageUrl;

            public String getImageName() {
                return this.imageName;
            }

            public String getImageUrl() {
                return this.imageUrl;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            @Override
            public String toString() {
                return "{" +
                        "imageName:" + imageName +
                        ",imageUrl:" + imageUrl +
                        "}";
            }
        }

        /**
         * Has the same two-string shape as ImagesBean, but the constructor takes
         * introductionContent before introductionName, the reverse of ImagesBean's name-first
         * order. Both are Strings, so a swap compiles without error.
         */
        public static class IntroductionsBean implements Serializable {


            public IntroductionsBean() {

            }

            public IntroductionsBean(String introductionContent, String introductionName) {
                this.introductionContent = introductionContent;
                this.introductionName = introductionName;
            }

            public String introductionContent;
            public String introductionName;

            public String getIntroductionContent() {
                return this.introductionContent;
            }

            public String getIntroductionName() {
                return this.introductionName;
            }

            public void setIntroductionContent(String introductionContent) {
                this.introductionContent = introductionContent;
            }

            public void setIntroductionName(String introductionName) {
                this.introductionName = introductionName;
            }

            @Override
            public String toString() {
                return "{" +
                        "introductionContent:" + introductionContent +
                        ",introductionName:" + introductionName +
                        "}";
            }
        }
    }
}
