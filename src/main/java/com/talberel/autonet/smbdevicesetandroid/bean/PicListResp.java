package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import com.talberel.autonet.smbcommonandroid.bean.CommonResp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the face list query: the faces entered on a device and how many it can hold.
 */
@Keep
public class PicListResp extends CommonResp<PicListResp.DataBean> {

    public static class DataBean implements Serializable {
        public List<ListBean> list;
        public Integer maxFeatureNum;

        public static class ListBean implements Serializable {
            public String id;
            public String url;
            public String name;
            public String relationship;
            public boolean savePic;
        }
    }
}
