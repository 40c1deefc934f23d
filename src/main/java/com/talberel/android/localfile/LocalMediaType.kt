/*
 * Defines the two local media kinds, each with its accepted file extensions, grid column count and
 * subdirectory name. getMediaInfos forwards to the matching listing method on the shared
 * LocalFileHelper.
 */
package com.talberel.android.localfile

import localfile.preview.PreviewItem

enum class LocalMediaType {
    PICTURE {
        // Matched exactly against the text after a file's last dot.
        override val postfix: List<String>
            get() = listOf("jpg")
        override val spanCount: Int
            get() = 4
        override val subDirName: String
            get() = "pic"

        // Needs LocalFileHelper.setMediaDirs to have run first.
        override fun getMediaInfos(pageIndex: Int): List<PreviewItem> {
            return LocalFileHelper.instance.getPhotoInfo(pageIndex)
        }

    }, VIDEO {
        override val postfix: List<String>
            get() = listOf("mp4", "dav")
        // Videos use two grid columns, while pictures use four.
        override val spanCount: Int
            get() = 2
        override val subDirName: String
            get() = "movie"

        override fun getMediaInfos(pageIndex: Int): List<PreviewItem> {
            return LocalFileHelper.instance.getVideoInfo(pageIndex)
        }

    };

    abstract fun getMediaInfos(pageIndex: Int): List<PreviewItem>

    abstract val postfix: List<String>

    abstract val spanCount: Int

    abstract val subDirName: String

}
