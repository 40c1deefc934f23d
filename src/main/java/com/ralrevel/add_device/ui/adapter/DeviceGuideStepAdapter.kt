/*
 * Binds guide steps into list rows, each with text and one picture. The text is set first. The
 * picture comes from the first source that applies. A remote address starting with "http" goes
 * through loadImage, which shows a loading animation and, on failure, a retry panel that reruns
 * the same load. Otherwise a resource id is used. Otherwise the image string is looked up as a
 * mipmap resource name. Any exception thrown while binding is logged rather than rethrown.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AnimationRes
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DocContentInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ImageLoader
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.clickWithTrigger
import ext.setVisible

class DeviceGuideStepAdapter :
    BaseQuickAdapter<DocContentInfo, GuideStepVH>() {

    private val isDarkMode =
        (AddDeviceContext.instance.app.resources.configuration.uiMode
                and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

    private val animationRes = AnimationRes.imageLoading
    /**
     * Each attempt first resets the row to its loading look, so a retry starts from the same state
     * as the first load. On success the loading animation stops and the failure container stays
     * hidden. On failure the image is hidden and the failure container appears with the
     * load-failed text. The retry panel is re-enabled, and tapping it calls this method again with
     * the same url.
     */
    private fun loadImage(holder: GuideStepVH, url: String) {
        holder.imageAnimation.setVisible(true)
        holder.retryLayout.setVisible(false)
        holder.container.setVisible(false)

        holder.imageAnimation.setAnimation(animationRes)
        holder.imageAnimation.playAnimation()

        ImageLoader.load(
            context = context,
            url = url,
            imageView = holder.imageAnimation,
            onSuccess = {
                holder.imageAnimation.setVisible(true)
                holder.container.setVisible(false)
                holder.imageAnimation.cancelAnimation()
            },
            onFailure = {
                holder.retryLayout.setVisible(true)
                holder.retryLayout.isClickable = true
                holder.retryLayout.isEnabled = true
                holder.imageAnimation.setVisible(false)
                holder.imageAnimation.visibility = View.INVISIBLE
                holder.container.setVisible(true)
                holder.errorText.setText(StringRes2.imageLoadFailed)
                holder.imageView.setVisible(true)
                holder.hintAnimation.setVisible(false)

                holder.retryLayout.clickWithTrigger {
                    loadImage(holder, url)
                }
            }
        )
    }

    override fun onBindViewHolder(holder: GuideStepVH, position: Int, item: DocContentInfo?) {
        holder.multiLines.setMultiText(item?.docContentText ?: "")
        try {
            // The "http" prefix check also matches "https" addresses.
            if (item?.docContentImage?.startsWith("http") == true) {
                loadImage(holder, item?.docContentImage!!)
            } else {
                // A recycled row may still be playing a remote-load animation, so it is stopped
                // and the plain image layout is restored.
                holder.imageAnimation.cancelAnimation()
                holder.imageAnimation.setVisible(true)
                holder.retryLayout.setVisible(false)
                holder.container.setVisible(false)
                if (item?.docContentImageId != null) {
                    holder.imageAnimation.setImageResource(item.docContentImageId)
                }
                else if (item?.docContentImage != null) {
                    // Local images are looked up by name among the mipmap resources
                    val drawableId = context.resources.getIdentifier(
                        item.docContentImage,
                        "mipmap",
                        context.packageName
                    )

                    // getIdentifier returns 0 when no mipmap has that name. A match ends the bind
                    // here; otherwise the image is cleared so the row shows no stale picture.
                    if (drawableId != 0) {
                        holder.imageAnimation.setImageResource(drawableId)
                        return
                    }
                    holder.imageAnimation.setImageBitmap(null)
                } else {
                    holder.imageAnimation.setImageBitmap(null)
                }
            }

        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(),"onBindViewHolder",e)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): GuideStepVH {
        return GuideStepVH(LayoutIds.itemDeviceGuideStep, parent)
    }

}
