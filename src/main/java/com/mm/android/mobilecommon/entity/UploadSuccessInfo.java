package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/** The answer of a ring file upload: where the uploaded file can be downloaded. */
public class UploadSuccessInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
