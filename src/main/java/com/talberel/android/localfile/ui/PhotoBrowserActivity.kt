/*
 * Shows a swipeable full-screen pager of local media paths received through the launching Intent,
 * with a page counter and export, share and delete actions. onCreate sets the layout, sizes the
 * pager, loads the extras into mediaPaths, clamps the start page and then attaches click and page
 * listeners. mediaPaths is shared by the activity and its inner adapter, and currentPosition, kept
 * in step by onPageSelected, is the index every action uses. Deleting removes the path from the
 * list and notifies the adapter, whose POSITION_NONE answer makes the pager rebuild its pages.
 */
package com.talberel.android.localfile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.talberel.android.localfile.LocalFileHelper
import com.talberel.android.localfile.LocalFileViewIds
import com.talberel.android.localfile.StringRes2
import com.talberel.android.localfile.databinding.ActivityPhotoBrowserBinding
import com.talberel.android.localfile.photoview.PhotoView
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.dialog.CommonDialog
import kotlin.LazyThreadSafetyMode

class PhotoBrowserActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * NONE skips lazy's locking; the binding is used only from onCreate and UI callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhotoBrowserBinding.inflate(layoutInflater)
    }

    /**
     * Read directly by PhotoViewPagerAdapter, so any change must be followed by
     * notifyDataSetChanged.
     */
    private val mediaPaths = mutableListOf<String>()

    private var previewHeight = 0
    private var pagerAdapter: PhotoViewPagerAdapter? = null
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
        bindListeners()
    }

    override fun fitStatusBar() = true

    override fun fitNavigationBar() = true

    private fun initView() {
        // ViewPager keeps up to three pages on each side of the current one alive, so nearby
        // images stay loaded while swiping.
        binding.photoPager.offscreenPageLimit = 3
        // Three quarters of the device width, e.g. 1080 px gives 810.
        previewHeight = ImageTransforms.getDeviceWidth(this) * 3 / 4
    }

    private fun initData() {
        // Defaults to -1 when the extra is absent; the clamps below raise it to 0.
        currentPosition = intent.getIntExtra(EXTRA_INITIAL_MEDIA_POSITION, -1)
        val mediaArray = intent.getStringArrayListExtra(EXTRA_MEDIA_PATH_ARRAY)
        mediaPaths.clear()
        mediaArray?.apply {
            mediaPaths.addAll(this)
        }
        pagerAdapter = PhotoViewPagerAdapter(this)
        binding.photoPager.adapter = pagerAdapter
        pagerAdapter!!.notifyDataSetChanged()
        // The adapter is attached first, then an empty list closes the screen and returns before
        // the position and counter are set.
        if (mediaPaths.size == 0) {
            onBackPressed()
            return
        }
        // Clamps the start index into range, e.g. 7 with 5 paths becomes 4.
        if (currentPosition < 0) {
            currentPosition = 0
        }
        if (currentPosition >= mediaPaths.size) {
            currentPosition = mediaPaths.size - 1
        }
        // false jumps straight to the page without a scroll animation.
        binding.photoPager.setCurrentItem(currentPosition, false)
        updatePageIndicator()
    }

    private fun bindListeners() {
        binding.photoPager.addOnPageChangeListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
    }

    private fun updatePageIndicator() {
        // Shows a 1-based counter, e.g. index 0 of 5 paths shows "1/5".
        binding.pageCounterText.text = String.format(
            "%d/%d",
            currentPosition + 1, mediaPaths.size
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Keeping this in step with the pager makes export, share and delete act on the page being
        // viewed.
        currentPosition = position
        updatePageIndicator()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Export and delete run only after the user confirms in a CommonDialog; share runs
     * immediately.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            LocalFileViewIds.export -> {
                CommonDialog()
                    .setTitle(getString(StringRes2.exportTitle))
                    .setMessage(getString(StringRes2.exportMessage))
                    .setPositiveListener(getString(StringRes2.confirm)) {
                        // The toast follows the exportFile call directly, with no result checked.
                        LocalFileHelper.instance.exportFile(this, mediaPaths[currentPosition])
                        Toast.makeText(
                            this, StringRes2.exportDone, Toast.LENGTH_LONG
                        ).show()
                    }
                    .setNegationListener(getString(StringRes2.cancel)) { /* ignore */ }
                    .show(supportFragmentManager, "export")
            }
            LocalFileViewIds.share -> {
                LocalFileHelper.instance.shareFile(this, mediaPaths[currentPosition])
            }
            LocalFileViewIds.delete -> {
                CommonDialog()
                    .setTitle(getString(StringRes2.deleteTitle))
                    .setMessage(getString(StringRes2.deleteMessage))
                    .setPositiveListener(getString(StringRes2.confirm)) {
                        // Order matters: the file is deleted using the path before that path is
                        // removed from the list, and only then is the adapter told.
                        LocalFileHelper.instance.deleteFile(mediaPaths[currentPosition])
                        mediaPaths.removeAt(currentPosition)
                        pagerAdapter!!.notifyDataSetChanged()
                        // Removing the last item closes the screen; otherwise the counter is
                        // refreshed with the new total.
                        if (mediaPaths.size == 0) {
                            onBackPressed()
                        } else {
                            updatePageIndicator()
                        }
                    }
                    .setNegationListener(getString(StringRes2.cancel)) { /* ignore */ }
                    .show(supportFragmentManager, "export")
            }
            LocalFileViewIds.back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Pages are built straight from the enclosing activity's mediaPaths.
     */
    inner class PhotoViewPagerAdapter(mContext: Context) : PagerAdapter() {
        private var context = mContext
        private val inflater: LayoutInflater = LayoutInflater.from(mContext)

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Answering POSITION_NONE for every page makes ViewPager destroy and recreate all pages on
         * notifyDataSetChanged, so a deleted path's view does not linger.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE

        override fun getCount() = mediaPaths.size

        /**
         * Each page's key object is the PhotoView itself, matching what instantiateItem returns
         * and destroyItem removes.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A new PhotoView per page is filled asynchronously by Glide from the path and added
            // filling the container.
            val photoView = PhotoView(container.context)
            Glide.with(context)
                .load(mediaPaths[position])
                .into(photoView)
            container.addView(photoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            return photoView
        }

    }

    companion object {
        /**
         * Intent extra keys read in initData; a launcher must put the start index and an ArrayList
         * of paths under these names.
         */
        private const val EXTRA_INITIAL_MEDIA_POSITION = "media_first_position"
        private const val EXTRA_MEDIA_PATH_ARRAY = "media_path_array"
    }
}
