/*
 * Input holder for adding logic by camera group. The counted constructor fills an array with that
 * many new group objects and stores the same count in nCameraGroup. The no-argument constructor
 * leaves the array null.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 参数: 调用CLIENT_AddLogicByGroupCamera接口的入参结构体
 */
public class NET_IN_ADD_LOGIC_BYGROUP_CAMERA implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 摄像机组信息
     */
    public NET_CAMERA_GROUP_INFO[] pstCameraGroupInfo;

    /**
     * 摄像机组数目
     */
    public int nCameraGroup;

    /**
     * @param count 摄像机组数目
     */
    public NET_IN_ADD_LOGIC_BYGROUP_CAMERA(int count) {
        this.nCameraGroup = count;
        pstCameraGroupInfo = new NET_CAMERA_GROUP_INFO[count];
        for (int i = 0; i < count; i++) {
            pstCameraGroupInfo[i] = new NET_CAMERA_GROUP_INFO();
        }
    }

    public NET_IN_ADD_LOGIC_BYGROUP_CAMERA() {}

}
