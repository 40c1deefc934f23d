/*
 * Holds the reply to an image-detect pull as a tree of plain beans. The envelope carries code,
 * msg, a success flag and one DataBean. That DataBean holds a progress number and a list of
 * ObjectInfosBean entries, each pairing two picture ids with an ObjectInfoBean that has an object
 * type and a bounding-box integer list. Every class exposes public fields plus getters, setters, a
 * full constructor and a no-arg constructor that leaves fields at their defaults. toString renders
 * the whole tree in brace-and-colon form by delegating downward, and the two list-holding classes
 * send their lists through listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PullImageDetectResp implements Serializable {

    public String code;
    public String msg;
    /**
     * This is a primitive, so it reads false when the object comes from the no-arg constructor or
     * the field is never set.
     */
    public boolean success;
    public DataBean data;

    public PullImageDetectResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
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
        // A null data prints as "data:null"; otherwise DataBean.toString supplies the nested text,
        // which in turn calls each list element's toString.
        return "{"
                + "code:" + code
                + ",msg:" + msg
                + ",success:" + success
                + ",data:" + data
                + "}";
    }

    public PullImageDetectResp() {}

    public static class DataBean implements Serializable {

        public Integer progress;
        public List<ObjectInfosBean> objectInfos;

        /**
         * The raw List is stored by reference with no element type check, so getObjectInfos hands
         * back exactly the list the caller passed.
         */
        public DataBean(Integer progress, List objectInfos) {
            this.progress = progress;
            this.objectInfos = objectInfos;
        }

        public List<ObjectInfosBean> getObjectInfos() {
            return objectInfos;
        }

        public Integer getProgress() {
            return progress;
        }

        /**
         * Joins each element's toString with commas inside square brackets. For example, elements
         * printing "7" and "9" build "[7,9," and then become "[7,9]". A null element makes
         * object.toString() throw NullPointerException.
         */
        public String listToString(List list) {
            // This early return has to come first: with no elements the buffer would hold only
            // "[", the delete would erase it, and the result would be just "]".
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setObjectInfos(List objectInfos) {
            this.objectInfos = objectInfos;
        }

        public void setProgress(Integer progress) {
            this.progress = progress;
        }

        @Override
        public String toString() {
            // objectInfos goes through listToString, so a null list and an empty list both print
            // as "[]" and can't be told apart in the output.
            return "{"
                    + "progress:" + progress
                    + ",objectInfos:" + listToString(objectInfos)
                    + "}";
        }

        public DataBean() {}

        /**
         * Describes one detected object: two picture ids plus the ObjectInfoBean declared on the
         * outer class, which is reached here by its simple name.
         */
        public static class ObjectInfosBean implements Serializable {

            public Integer smallPicID;
            public Integer bigPicID;
            public ObjectInfoBean objectInfo;

            public ObjectInfosBean(Integer smallPicID, Integer bigPicID, ObjectInfoBean objectInfo) {
                this.smallPicID = smallPicID;
                this.bigPicID = bigPicID;
                this.objectInfo = objectInfo;
            }

            public Integer getBigPicID() {
                return bigPicID;
            }

            public ObjectInfoBean getObjectInfo() {
                return objectInfo;
            }

            public Integer getSmallPicID() {
                return smallPicID;
            }

            public void setBigPicID(Integer bigPicID) {
                this.bigPicID = bigPicID;
            }

            public void setObjectInfo(ObjectInfoBean objectInfo) {
                this.objectInfo = objectInfo;
            }

            public void setSmallPicID(Integer smallPicID) {
                this.smallPicID = smallPicID;
            }

            @Override
            public String toString() {
                return "{"
                        + "smallPicID:" + smallPicID
                        + ",bigPicID:" + bigPicID
                        + ",objectInfo:" + objectInfo
                        + "}";
            }

            public ObjectInfosBean() {}
        }
    }

    /**
     * Declared beside DataBean rather than inside it, yet used as the payload of each
     * ObjectInfosBean.
     */
    public static class ObjectInfoBean implements Serializable {

        public Integer objectType;
        public List<Integer> boundingBox;

        public ObjectInfoBean(Integer objectType, List boundingBox) {
            this.objectType = objectType;
            this.boundingBox = boundingBox;
        }

        public List<Integer> getBoundingBox() {
            return boundingBox;
        }

        public Integer getObjectType() {
            return objectType;
        }

        /**
         * Uses the same joining as DataBean.listToString. A boundingBox of 10, 20, 30, 40 renders
         * as "[10,20,30,40]" with no spaces, and a null box renders as "[]".
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setBoundingBox(List boundingBox) {
            this.boundingBox = boundingBox;
        }

        public void setObjectType(Integer objectType) {
            this.objectType = objectType;
        }

        @Override
        public String toString() {
            return "{"
                    + "objectType:" + objectType
                    + ",boundingBox:" + listToString(boundingBox)
                    + "}";
        }

        public ObjectInfoBean() {}
    }
}
