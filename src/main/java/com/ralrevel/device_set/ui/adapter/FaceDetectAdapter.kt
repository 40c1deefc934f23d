/*
 * Binds face entries into list rows showing name, relationship label and photo. One local file can
 * be registered with setCachedSource. During binding, the row whose URL equals the registered URL,
 * ignoring any query string, shows that file decoded with rotation. Every other row loads its own
 * URL with a placeholder. Taps on face_action reach the base adapter's child-click listener.
 */
package com.ralrevel.device_set.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.ralrevel.device_set.R
import com.ralrevel.device_set.util.decodeRotatedBitmap
import com.ralrevel.device_set.util.getRelationshipText
import com.ralrevel.device_set.util.loadUrlOrResource

/**
 * 人脸检测Adapter
 */
class FaceDetectAdapter : BaseQuickAdapter<PicListResp.DataBean.ListBean, BaseViewHolder>(
    R.layout.item_face_detect
) {

    init {
        // Registered once per adapter, so child-click listeners receive taps on face_action in
        // every row.
        addChildClickViewIds(R.id.face_action)
    }

    // 缓存的 URL 用于判断是否使用本地图
    private var cachedUrl: String = ""

    // 缓存的本地文件路径
    private var cachedPath: String = ""

    /**
     * @param path 本地缓存文件路径
     * @param url  对应的服务器 URL，用于匹配缓存
     */
    fun setCachedSource(path: String, url: String) {
        // This only affects rows bound afterwards, so visible rows keep their old image until they
        // are rebound.
        cachedPath = path
        cachedUrl = url
    }

    /**
     * 去掉 URL 中的 query 参数，便于可靠比对
     */
    private fun stripQuery(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // For example, "a/b.jpg?t=1" becomes "a/b.jpg", so URLs that differ only in their query
        // still match.
        val q = url.indexOf('?')
        return if (q >= 0) url.substring(0, q) else url
    }

    /**
     * 绘制部分布局控件
     *
     * @param [item] 人脸信息
     */
    override fun convert(holder: BaseViewHolder, item: PicListResp.DataBean.ListBean) {
        holder.setText(R.id.tv_face_name, item.name)
            .setText(
                R.id.tv_face_relationship,
                getRelationshipText(item.relationship)
            )
        // 使用去掉 query 的路径参与比较
        val cachedKey = stripQuery(cachedUrl)
        // A null or empty url gives an empty key, which never matches because cachedKey must also
        // be non-empty.
        val curKey = stripQuery(item.url)

        // 核心逻辑：
        // 1. cachedPath 有值说明有本地缓存
        // 2. cachedKey 与当前 curKey 相同则匹配成功
        // 3. 否则走网络或占位
        if (cachedPath.isNotEmpty() && cachedKey.isNotEmpty() && curKey == cachedKey) {
            // 使用本地缓存文件
            val bmp = decodeRotatedBitmap(cachedPath)
            holder.getView<ImageView>(R.id.iv_face).setImageBitmap(bmp)
        } else {
            loadUrlOrResource(item.url, holder.getView(R.id.iv_face), R.mipmap.ic_face_placeholder)
        }
    }

}
