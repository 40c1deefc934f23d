/*
 * One network setup option with texts, diagram resources, add type and a mutable recommendation
 * flag.
 */
package networksetup

import androidx.annotation.DrawableRes

data class NetworkSetupMethod(
    val title: String?,
    @DrawableRes val diagram: Int?,
    val desc: String?,
    val addType: Int,
    var isRecommend: Boolean = false,
    val diagramLottie: Int? = null
)
