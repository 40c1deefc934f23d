/*
 * Handles taps in a local file list. Pictures use MediaActionListener's default handling, while
 * videos open a player screen through ARouter, preferring a .dav file next to the tapped file and
 * falling back to .mp4.
 */
package com.zalletia

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.android.localfile.MediaActionListener
import localfile.preview.PreviewItem
import java.io.File

/**
 * des:监听本地文件列表回调
 */
class LocalFileMediaDelegate : MediaActionListener {

    override fun pictureView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        return super.pictureView(index, mediaBean, dataSource)
    }

    override fun videoView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        val intent = Intent()
        var path = mediaBean.getPath()
        // For "/sdcard/a/b.mp4", the name starts after the first "/" and stops before the last
        // ".", giving "sdcard/a/b".
        val substring = path.substring(path.indexOf("/") + 1, path.lastIndexOf("."))
        intent.putExtra("name", substring)
        // The path must contain a dot, because lastIndexOf returns -1 otherwise and substring
        // throws.
        val name = path.substring(0, path.lastIndexOf("."))
        path = "$name.dav"
        val file = File(path)
        // "/sdcard/a/b.dav" is checked first; if it is missing, the player gets "/sdcard/a/b.mp4".
        if (file.exists().not()) {
            val name = path.substring(0, path.lastIndexOf("."))
            path = "$name.mp4"
        }
        val bundle = Bundle()
        bundle.putString("fileName", path)
        ARouter.getInstance().build("/CarePlayModule/activity/ DMSSFilePlayActivity")
            .withString("fileName", path)
            .greenChannel().navigation()
        // Returning true reports that the tap was handled.
        return true
    }
}
