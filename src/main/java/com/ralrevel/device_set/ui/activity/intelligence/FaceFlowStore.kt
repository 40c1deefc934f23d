/*
 * Holds the working state of face-management flows in a process-wide map keyed by random id
 * strings, so screens only need to pass that id between them. createFlow must run first to seed a
 * state. getFlow and update then read or change that same object in place, and clearFlow drops it.
 * Null, blank or unknown ids make getFlow return null and make clearFlow and update do nothing.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 人脸库的人脸管理流程临时缓存
 */
object FaceFlowStore {

    /**
     * Entries stay here until clearFlow removes them for their id.
     */
    private val flowStates = ConcurrentHashMap<String, FaceFlowState>()

    data class FaceFlowState(
        val deviceId: String = "",
        val channelNum: String = "-1",
        // 最大可添加人脸数量
        var maxFeatureNum:Int = 5,
        var faceNeedRefresh: Boolean = false,
        var faceData: List<PicListResp.DataBean.ListBean>? = null,
        var faceDetectSource: String = "image",
        var faceImagePath: String = "",
        var faceUrl: String = "",
        var faceEditMode: String = "add",
        var faceEditBean: PicListResp.DataBean.ListBean? = null,
        // 人脸是否变更了
        var faceIsChanged: Boolean = false,
        /**
         * 默认走后置摄像头
         */
        var faceCameraType: String = "back",
    )

    fun createFlow(
        deviceId: String,
        channelNum: String,
        maxFeatureNum: Int = 5,
        faceData: List<PicListResp.DataBean.ListBean>? = null,
    ): String {
        // A fresh random id per call means two flows for the same device and channel each get
        // their own state.
        val flowId = UUID.randomUUID().toString()
        flowStates[flowId] = FaceFlowState(
            deviceId = deviceId,
            channelNum = channelNum,
            maxFeatureNum = maxFeatureNum,
            faceData = faceData
        )
        return flowId
    }

    fun getFlow(flowId: String?): FaceFlowState? {
        if (flowId.isNullOrBlank()) return null
        return flowStates[flowId]
    }

    fun clearFlow(flowId: String?) {
        if (flowId.isNullOrBlank()) return
        flowStates.remove(flowId)
    }

    /**
     * The block runs on the stored object itself, so its changes show in every later getFlow for
     * this id; an unknown id skips the block.
     */
    fun update(flowId: String, block: FaceFlowState.() -> Unit) {
        val flow = flowStates[flowId] ?: return
        block(flow)
    }
}
