/*
 * Holds an image upload request, where pic carries the picture content as a String and userId the
 * user. Both text forms list pic before userId.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 上传图片到oms服务请求参数
 */
@Keep
public class UploadImageForOmsParam implements Serializable {
    /// @fields pic - 类型：string, 描述：图片内容;
    public String pic;

    /// @fields userId - 类型：long, 描述：用户 ID;
    public long userId;

    public String getPic() {
        return pic;
    }

    /**
     * Description: 请求参数按 key=value 逐行拼接
     */
    public String getUrlEncodedParam() {
        StringBuilder p = new StringBuilder();

        // pic is appended in full, with no length limit or encoding, so this line is as long as
        // the picture text. userId is a long that prints 0 when it was never set.
        p.append("pic=").append(pic).append("\n")
                .append("userId=").append(userId).append("\n");
        return p.toString();
    }

    public long getUserId() {
        return userId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "{" +
                "pic:" + pic + "," +
                "userId:" + userId +
                "}";
    }

    public UploadImageForOmsParam(String pic, long userId) {
        this.pic = pic;
        this.userId = userId;
    }

    public UploadImageForOmsParam() {
    }
}
