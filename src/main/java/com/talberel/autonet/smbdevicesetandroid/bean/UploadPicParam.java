/*
 * Wraps a single picture string: getUrlEncodedParam gives one pic=value line and toString gives
 * {pic:value}, with null shown as null.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UploadPicParam implements Serializable {
    public String pic; // 图片信息
    public UploadPicParam(String pic) {
        this.pic = pic;
    }
    public UploadPicParam(){

    }
    // 返回按行拼接的参数
    public String getUrlEncodedParam() {
        return  "pic=" + pic + "\n" ;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    @Override
    public String toString() {
        return "{pic:" + pic + "}";
    }
}
