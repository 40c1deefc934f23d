/*
 * Describes one training video through nullable text fields, and isSlogan marks slogan entries;
 * newSlogan builds one with every text field set to an empty string rather than null.
 */
package com.mm.android.sassmodule.repo.entities

data class TrainVideoBean(
    var videoName: String?,
    var videoUrl: String?,
    var picUrl: String?,
    var videoType: String?,
    var videoClassify: String?,
    var videLabel: String?,
    var isSlogan: Boolean = false
) {
    companion object {
        fun newSlogan(): TrainVideoBean {
            return TrainVideoBean("", "", "","","","", true)
        }
    }
}
