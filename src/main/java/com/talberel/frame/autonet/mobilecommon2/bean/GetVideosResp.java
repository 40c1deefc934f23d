/*
 * Holds the reply to a video list request: a success flag, a code, an error message and a list of
 * DataBean entries. Each DataBean describes one video by id, name, address, cover image and four
 * more descriptive strings. Every field is public and can also be reached through getters and
 * setters. The no-argument constructors let an instance start empty and be filled field by field.
 * The toString methods nest: the outer one renders data through listToString, which calls each
 * DataBean's toString, giving compact braced text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking under the usual
 * rules for this androidx annotation, so the field names stay as written.
 */
@Keep
public class GetVideosResp implements Serializable {
    /**
     * Entries in the order received; may be null, which toString renders as [].
     */
    public List<DataBean> data;
    public boolean success;
    public String code;
    public String errMsg;

    /**
     * One video entry. All eight fields are strings, none is checked, and any of them may be null.
     */
    public static class DataBean implements Serializable{

        public String id;
        public String videoName;
        public String videoUrl;
        public String picUrl;
        public String videoType;
        public String videoLanguage;
        public String videoClassify;
        public String videoLabel;

        /**
         * Assigns the arguments to fields in declaration order, unchanged.
         */
        public DataBean(String id, String videoName, String videoUrl, String picUrl, String videoType, String videoLanguage, String videoClassify, String videoLabel) {
            this.id = id;
            this.videoName = videoName;
            this.videoUrl = videoUrl;
            this.picUrl = picUrl;
            this.videoType = videoType;
            this.videoLanguage = videoLanguage;
            this.videoClassify = videoClassify;
            this.videoLabel = videoLabel;
        }

        public DataBean() {
        }
        /**
         * 视频唯一id
         */
        public String getId() {
            return id;
        }

        /**
         * 视频封面url
         */
        public String getPicUrl() {
            return picUrl;
        }

        /**
         * 视频分类
         */
        public String getVideoClassify() {
            return videoClassify;
        }

        /**
         * 视频标签
         */
        public String getVideoLabel() {
            return videoLabel;
        }

        /**
         * 视频语言
         */
        public String getVideoLanguage() {
            return videoLanguage;
        }

        /**
         * 视频名称
         */
        public String getVideoName() {
            return videoName;
        }

        /**
         * 视频类型
         */
        public String getVideoType() {
            return videoType;
        }

        /**
         * 视频地址
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setVideoClassify(String videoClassify) {
            this.videoClassify = videoClassify;
        }

        public void setVideoLabel(String videoLabel) {
            this.videoLabel = videoLabel;
        }

        public void setVideoLanguage(String videoLanguage) {
            this.videoLanguage = videoLanguage;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Renders every field as name:value inside braces with no quoting, so a null field shows
         * as null; for example id 7 and videoName Demo with the rest null give
         * {id:7,videoName:Demo,videoUrl:null, and so on up to videoLabel:null}.
         */
        public String toString(){
            return "{"+"id:"+id+",videoName:"+videoName+",videoUrl:"+videoUrl+",picUrl:"+picUrl+",videoType:"+videoType+",videoLanguage:"+videoLanguage+",videoClassify:"+videoClassify+",videoLabel:"+videoLabel+"}";
        }
    }
    /**
     * Parameters come in the order code, data, errMsg, success, not the field order; the list
     * object itself is stored, not a copy, so later changes the caller makes to it show here.
     */
    public GetVideosResp(String code, List data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetVideosResp() {
    }
    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }
    /**
     * Joins each element's toString with commas inside square brackets, with no spaces; a null or
     * empty list gives []. Each element must be non-null, since toString is called on it. For two
     * entries A and B the loop builds [A,B, and the delete then strips the final comma before ] is
     * added, giving [A,B].
     */
    public String listToString(List list){
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString());
            buffer.append(",");
        }

        // drop the trailing comma
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
        return buffer.toString();
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString(){
        // The data list goes through listToString rather than the list's own toString, so entries
        // are joined by bare commas.
        return "{"+"code:"+code+",data:"+listToString(data)+",errMsg:"+errMsg+",success:"+success+"}";
    }
}
