/*
 * Shows one kind of local media as a grid fed by a paged list from a MediaViewModel, and lets the
 * host activity act on that list. The media type arrives in the arguments in onCreate and must be
 * set before the ViewModel is first touched, because the ViewModel factory reads it to pick a
 * repository. onViewCreated builds the grid and adapter, then starts observing the ViewModel's
 * paged list, which the adapter diffs and shows. The public methods are for the host: they read
 * the adapter's current list, so they need onViewCreated to have run and a list to have been
 * submitted.
 */
package com.talberel.android.localfile.ui

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.android.localfile.LayoutRes2
import com.talberel.android.localfile.LocalFileHelper
import com.talberel.android.localfile.LocalMediaType
import com.talberel.android.localfile.StringRes2
import com.talberel.android.localfile.databinding.FragmentMediaBinding
import com.talberel.android.localfile.mvvm.MediaViewModel
import com.talberel.android.localfile.mvvm.RepositoryFactory
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty
import com.mm.android.care.common.extensions.FragmentViewBindingProperty
import com.mm.android.care.common.extensions.ViewBindingProperty
import localfile.preview.DatePreviewItem
import localfile.preview.EmptyPreviewItem
import localfile.preview.ImagePreviewItem
import localfile.preview.PreviewItem
import localfile.preview.VideoPreviewItem

/**
 * A simple [Fragment] subclass showing the local media of one [LocalMediaType].
 */
class MediaFragment : Fragment() {

    /**
     * Assigned in initAdapter; every public method below reads it, so calling one before
     * onViewCreated throws.
     */
    private lateinit var mAdapter: MediaListAdapter
    private val bindingProperty: ViewBindingProperty<MediaFragment, FragmentMediaBinding> =
        if ((this as Fragment) is DialogFragment) {
            @Suppress("UNCHECKED_CAST")
            (DialogFragmentViewBindingProperty { fragment: DialogFragment -> FragmentMediaBinding.bind(fragment.requireView()) }
                as ViewBindingProperty<MediaFragment, FragmentMediaBinding>)
        } else {
            // The binding reads requireView, so it can only be used after onCreateView has
            // returned a view.
            FragmentViewBindingProperty { fragment -> FragmentMediaBinding.bind(fragment.requireView()) }
        }
    private val binding: FragmentMediaBinding by bindingProperty
    /**
     * Lazy, so the activity is looked up on first use rather than at construction, when the
     * fragment is not yet attached.
     */
    private val applicationProvider: Lazy<Application> = lazy { requireActivity().application }
    private val application get() = applicationProvider.value
    /**
     * Lazy because the factory needs mediaType, which only exists after onCreate.
     */
    private val viewModelProvider: Lazy<MediaViewModel> = lazy { createViewModel() }
    private val viewModel get() = viewModelProvider.value

    private lateinit var mediaType: LocalMediaType

    /**
     * The factory runs only when this fragment's ViewModel store has no MediaViewModel yet, so
     * after a configuration change the existing instance and its repository are reused.
     */
    private fun createViewModel(): MediaViewModel =
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return MediaViewModel(
                    this@MediaFragment.application,
                    RepositoryFactory.getInstance().createRepository(this@MediaFragment.mediaType)
                ) as T
            }
        }).get(MediaViewModel::class.java)

    private fun initAdapter() {
        binding.apply {
            // The span count depends on the media type, so different types give grids of different
            // widths.
            val spanCount: Int = mediaType.spanCount
            val layoutManager = GridLayoutManager(
                activity,
                spanCount
            )
            layoutManager.apply {
                orientation = GridLayoutManager.VERTICAL
                // Date headers and the empty placeholder fill a whole row, and media items take
                // one cell; with a span count of 4, a header sits alone and the next items go four
                // to a row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Safe to read mAdapter here even though it is assigned below, because
                        // spans are only asked for during layout after the adapter is attached.
                        return when (mAdapter.currentList!![position]) {
                            is DatePreviewItem, is EmptyPreviewItem -> spanCount
                            else -> 1
                        }
                    }
                }
            }
            mediaList.apply {
                this.layoutManager = layoutManager
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // All four sides get 5 pixels, so two neighbouring cells end up 10 pixels
                        // apart.
                        outRect.right = 5
                        outRect.left = outRect.right
                        outRect.top = outRect.left
                        outRect.bottom = outRect.top
                    }
                })
            }
            mAdapter = MediaListAdapter(
                onItemClickListener = object : ResultCallback {
                    // This and setEditable cast the host to MyFileActivity, so the fragment must
                    // be placed in that activity or these callbacks throw.
                    override fun setLoading(loading: Boolean) {
                        (requireActivity() as MyFileActivity).setSelectAllState(loading)
                    }

                    override fun setEditable(editable: Boolean) {
                        (requireActivity() as MyFileActivity).updateEditTheme(editable)
                    }

                    override fun onResult(
                        position: Int,
                        itemData: PreviewItem,
                        dataSource: List<String>
                    ) {
                        // Only images and videos react to a click; other item types fall through
                        // and do nothing.
                        when (itemData) {
                            is ImagePreviewItem -> {
                                val callback =
                                    LocalFileHelper.getInstance().actionListener
                                // A listener that returns true from pictureView takes over the
                                // click, and the built-in photo browser is not opened.
                                if (callback != null && callback.pictureView(
                                        position,
                                        itemData,
                                        dataSource
                                    )
                                ) {
                                    // 做是否有自定义查看文件逻辑
                                    return
                                }
                                // Otherwise the photo browser gets the clicked index and the full
                                // path list so it can page from that item.
                                val intent =
                                    Intent(context, PhotoBrowserActivity::class.java)
                                intent.putExtra(
                                    "media_first_position",
                                    position
                                )
                                intent.putStringArrayListExtra(
                                    "media_path_array",
                                    ArrayList(dataSource)
                                )
                                context?.startActivity(intent)

                            }
                            is VideoPreviewItem -> {
                                val callback =
                                    LocalFileHelper.getInstance().actionListener
                                // Videos have no built-in viewer, so with no listener set, a video
                                // click does nothing.
                                callback?.videoView(
                                    position,
                                    itemData,
                                    dataSource
                                )
                            }
                        }
                    }
                })
            mediaList.adapter = mAdapter
            // Tied to the view lifecycle so the observer stops when the view is destroyed; each
            // new paged list is handed to the adapter, which diffs it against the old one.
            viewModel.pagedList.observe(viewLifecycleOwner, Observer(mAdapter::submitList))

        }
    }

    private fun initPlaceholder() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments lack this key, so the fragment must be made through
        // newInstance.
        mediaType = arguments?.getSerializable("LOCALMEDIATYPE") as LocalMediaType
        savedInstanceState?.run {
            // A saved value replaces the one from the arguments when the fragment is recreated.
            mediaType = getSerializable("LOCALMEDIATYPE") as LocalMediaType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching; the binding later binds to this same root view.
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        return LayoutInflater.from(context).inflate(
            LayoutRes2.fragment_media,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that onCreate reads back.
        outState.putSerializable("LOCALMEDIATYPE", mediaType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the paged list observer are set up first, so they already exist when
        // setSubreddit runs.
        initAdapter()
        initPlaceholder()
        viewModel.setSubreddit("")
    }

    fun getSelectedCount(): Int {
        // A copy of the current list is passed; the double bang throws if no list has been
        // submitted yet.
        return LocalFileHelper.getInstance().getSelectedCount(mAdapter.currentList!!.toList())
    }

    fun hasContent(): Boolean {
        // True only when the list has items and the first is not the empty placeholder; a list
        // holding just one EmptyPreviewItem gives false.
        if (mAdapter.currentList.isNullOrEmpty().not()) {
            if (mAdapter.currentList?.get(0) !is EmptyPreviewItem) {
                return true
            }
        }
        return false
    }

    fun saveMedia() {
        // The whole current list is passed, and the success toast is shown after the call whatever
        // the helper did.
        LocalFileHelper.getInstance()
            .saveFiles(application, mAdapter.currentList!!.toList())
        Toast.makeText(context, StringRes2.save_success, Toast.LENGTH_LONG)
            .show()
    }

    fun shareMedia(canImage: Boolean) {
        LocalFileHelper.getInstance()
            .shareFiles(requireContext(), mAdapter.currentList!!.toList(), canImage)
    }

    fun deleteMedia() {
        // After deleting, refresh is called so a new paged list comes through the observer and the
        // grid reflects the removed files.
        LocalFileHelper.getInstance()
            .deleteFiles(mAdapter.currentList!!.toList())
        viewModel.refresh()
    }

    fun selectAll() {
        mAdapter.selectAll()
    }

    fun deselectAll() {
        mAdapter.deselectAll()
    }

    companion object FragmentFactory {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param the type of local media to show.
         * @return A new instance of fragment MediaFragment.
         */
        fun newInstance(param: LocalMediaType) =
            MediaFragment().apply {
                // Stores the type under the key that onCreate and onSaveInstanceState use.
                arguments = Bundle().apply {
                    putSerializable("LOCALMEDIATYPE", param)
                }
            }
    }
}
