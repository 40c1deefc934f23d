/*
 * Forms a tree of nodes, each carrying three text fields, a list of child nodes of the same type
 * and a list of text-and-image document entries. The whole tree is Serializable.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Children are held in deviceFlowList as instances of this same class, and nothing here limits
 * depth. A null or empty child list ends a branch, and Java serialization walks every level.
 */
@Keep
public class SmbDeviceFlowList implements Serializable {
    /**
     * 设备流程的开始文档内容
     */
    public String docContentFirst;
    /**
     * 设备流程的点击内容
     */
    public String clickContent;
    /**
     * 设备流程的操作内容
     */
    public String operationContent;
    /**
     * 设备流程的流程列表
     */
    public List<SmbDeviceFlowList> deviceFlowList;
    /**
     * 设备流程的文档内容列表
     */
    public List<DocContentListBean> docContentList;

    /**
     * Arguments follow field order, with the three texts first and the two lists last, both stored
     * by reference.
     */
    public SmbDeviceFlowList(String docContentFirst, String clickContent, String operationContent, List<SmbDeviceFlowList> deviceFlowList, List<DocContentListBean> docContentList) {
        this.docContentFirst = docContentFirst;
        this.clickContent = clickContent;
        this.operationContent = operationContent;
        this.deviceFlowList = deviceFlowList;
        this.docContentList = docContentList;
    }

    public String getClickContent() {
        return clickContent;
    }

    /**
     * Returns the children directly. Traversing the whole tree means recursing through this getter
     * on each child until a null or empty list is reached.
     */
    public List<SmbDeviceFlowList> getDeviceFlowList() {
        return deviceFlowList;
    }

    public String getDocContentFirst() {
        return docContentFirst;
    }

    public List<DocContentListBean> getDocContentList() {
        return docContentList;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent;
    }

    public void setDeviceFlowList(List<SmbDeviceFlowList> deviceFlowList) {
        this.deviceFlowList = deviceFlowList;
    }

    public void setDocContentFirst(String docContentFirst) {
        this.docContentFirst = docContentFirst;
    }

    public void setDocContentList(List<DocContentListBean> docContentList) {
        this.docContentList = docContentList;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    /**
     * Leaves all five fields null.
     */
    public SmbDeviceFlowList() {
    }

    /**
     * One document entry with a text value and an image value, both Strings. Either may be null,
     * since neither the constructor nor the setters check.
     */
    public static class DocContentListBean implements Serializable {
        /**
         * 设备流程的文档内容，文本
         */
        public String docContentText;
        /**
         * 设备流程的文档内容，图片
         */
        public String docContentImage;

        public DocContentListBean(String docContentText, String docContentImage) {
            this.docContentText = docContentText;
            this.docContentImage = docContentImage;
        }

        public String getDocContentImage() {
            return docContentImage;
        }

        public String getDocContentText() {
            return docContentText;
        }

        public void setDocContentImage(String docContentImage) {
            this.docContentImage = docContentImage;
        }

        public void setDocContentText(String docContentText) {
            this.docContentText = docContentText;
        }

        public DocContentListBean() {
        }
    }
}
