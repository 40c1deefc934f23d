package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bean that the router services (ISaasService) hand over: the face groups of a device's face
 * library (never null).
 */
public class FaceDBCloudInfo implements Serializable {

    private ArrayList<FaceDBInfo> faceDBInfos = new ArrayList<>();

    public ArrayList<FaceDBInfo> getFaceDBInfos() {
        return faceDBInfos;
    }

    public void setFaceDBInfos(ArrayList<FaceDBInfo> faceDBInfos) {
        this.faceDBInfos = faceDBInfos;
    }
}
