package com.ralrevel.add_device.data.model

import java.io.Serializable

/**
 * One page of the add guide: its title, the text and image rows, the bottom button's text, the
 * hint under it, the pages that follow it and the
 * optional help pages (the help link opens the first).
 */
class AddDeviceGuideStep(
    val title: String?,
    docList: List<DocContentInfo>?,
    content: String?,
    val bottomTitle: String? = null,
    val subList: List<AddDeviceGuideStep>? = null,
    val helpText: String? = null,
    val helpPage: List<AddDeviceGuideStep>? = null,
) : Serializable {
    val docContentInfos: List<DocContentInfo>? = docList
    val bottomButtonText: String? = content
}
